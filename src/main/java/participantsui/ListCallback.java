// The row actions of SearchParticipantsFragment: follow (0) and notifications (1).
package participantsui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.Unit;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;

/**
 * Index 0 or 1 selects the row action. The static rowAction lets ParticipantsAction run the same
 * bodies for another fragment.
 */
public final class ListCallback implements Function1<Object, Object> {
    public final SearchParticipantsFragment fragment;
    public final int index;

    public ListCallback(SearchParticipantsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public Object invoke(Object participant) {
        // The main view model is resolved through the lazy on each call, so the first click may be
        // what creates it.
        return rowAction(fragment, fragment.mainViewModelLazy, index, participant);
    }

    /** 0: follow or (after confirming) unfollow the participant; 1: open the notifications. */
    static Object rowAction(Fragment fragment, Lazy mainViewModel, int index, Object value) {
        MainViewModel main = (MainViewModel) mainViewModel.getValue();
        Participant participant = (Participant) value;
        switch (index) {
            case 0:
                // The completion lambda does nothing, so nothing here reacts when the follow
                // action ends.
                main.onFollowClicked(fragment.requireContext(), participant, () -> Unit.INSTANCE);
                break;
            case 1:
                // The participant is posted to the main view model's notifications flow, and
                // whatever observes that flow acts on it.
                main.getNotificationsFlow().post(participant);
                break;
            default:
                throw new IllegalStateException("row action: no case " + index);
        }
        return Unit.INSTANCE;
    }
}
