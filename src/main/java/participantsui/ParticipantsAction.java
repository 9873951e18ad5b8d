// The row actions of FindParticipantsFragment: follow (0) and notifications (1).
package participantsui;

import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;

/**
 * Gives FindParticipantsFragment the same row actions as ListCallback. rowAction gets this
 * fragment and its main view model lazy, so both screens follow participants and post
 * notifications the same way.
 */
public final class ParticipantsAction implements Function1<Object, Object> {
    public final FindParticipantsFragment fragment;
    public final int index;

    public ParticipantsAction(FindParticipantsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public Object invoke(Object participant) {
        return ListCallback.rowAction(fragment, fragment.mainViewModelLazy, index, participant);
    }
}
