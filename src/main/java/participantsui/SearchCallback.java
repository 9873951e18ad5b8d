// The callbacks of SearchParticipantsFragment: the case picks the body.
package participantsui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;

import scrolling.ScrollListener;

/**
 * One class serves both arities. The four-argument invoke handles only index 0, text changes, and
 * the one-argument invoke handles 1 to 4. A call with the wrong arity for the index throws.
 */
public final class SearchCallback implements Function1, Function4 {
    public final SearchParticipantsFragment fragment;
    public final int index;

    public SearchCallback(SearchParticipantsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    /** 0: the search text changed: it becomes the query, and the clear button shows while there is text. */
    @Override
    public Object invoke(Object text, Object start, Object before, Object count) {
        if (index != 0) throw new IllegalStateException("SearchCallback: no text case " + index);
        // start, before and count are ignored. The whole current text becomes the query, with null
        // read as empty, which also hides the clear button.
        String query = text == null ? "" : text.toString();
        fragment.getBinding().clearButton.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.getViewModel().query.setValue(query);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        switch (index) {
            case 1:
                // Any value other than Boolean TRUE, null included, stops the refresh indicator.
                fragment.getBinding().swipeRefresh.setRefreshing(Boolean.TRUE.equals(value));
                break;
            case 2:
                // Once the list is committed, the paging check runs with case 2 for this screen,
                // while case 1 serves FindParticipantsFragment.
                fragment.participantsAdapter.submitList((List) value, () -> ScrollListener.loadNextPage(2, fragment));
                break;
            case 3:
                NavHostFragment.findNavController(fragment).navigate(((Participant) value).toDetailAction());
                break;
            case 4:
                // This is the same followed-row marking as on the find screen: a set equal to the
                // current one rebinds nothing.
                fragment.participantsAdapter.setFollowed((List<Participant>) value);
                break;
            default:
                throw new IllegalStateException("SearchCallback: no case " + index);
        }
        return Unit.INSTANCE;
    }
}
