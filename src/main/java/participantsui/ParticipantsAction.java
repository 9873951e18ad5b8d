// Stand-in for merged compiler lambdas of FindParticipantsFragment: a row's follow (0) and notifications (1) actions.
package participantsui;

import callbacks.ActionHandler;

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;

public final class ParticipantsAction implements ActionHandler {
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
