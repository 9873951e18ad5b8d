// FragmentSearchParticipantsBinding::bind as a function.
package participantsui;

import android.view.View;

import kotlin.jvm.functions.Function1;

import databinding.FragmentSearchParticipantsBinding;

/**
 * There is one shared, stateless instance, and the private constructor allows no other. Each call
 * binds the given view, which must be a View or the cast throws.
 */
public final class SearchParticipantsBinder implements Function1<Object, Object> {
    public static final SearchParticipantsBinder INSTANCE = new SearchParticipantsBinder();

    private SearchParticipantsBinder() {
    }

    @Override
    public Object invoke(Object view) {
        return FragmentSearchParticipantsBinding.bind((View) view);
    }
}
