/*
 * Turns a dialog button press into one of four actions, chosen by the index fixed at construction.
 * Owner and value are stored untyped and cast to the types each branch expects. Index 0 removes a
 * follower, 1 favourites an event, 2 follows a participant, and every other index shows feedback.
 * The three job branches launch work in the owning view model's scope, so that work is cancelled
 * when the view model is cleared. The pressed button (`which`) is never read, so every button
 * wired to one instance does the same thing.
 */
package followers;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import common.AppGlobals;
import coroutines.JobLauncher;
import feedback.FeedbackHelper;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Follower;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.followers.FollowersFragment;
import nu.veldezo.event_core.feature.followers.FollowersViewModel;
import nu.veldezo.event_core.feature.main.MainViewModel;

import main.FavouriteEventJob;
import main.FollowParticipantJob;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. It must match the real types of owner and value, or the casts
     * there throw ClassCastException.
     */
    public final int index;
    public final Object owner;
    public final Object value;

    public DialogClickListener(Object owner, int index, Object value) {
        this.index = index;
        this.owner = owner;
        this.value = value;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.index) {
            case 0:
                FollowersFragment followersFragment = (FollowersFragment) owner;
                Follower follower = (Follower) value;
                AppGlobals.checkNotNullParameter("this$0", followersFragment);
                AppGlobals.checkNotNullParameter("$follower", follower);
                FollowersViewModel viewModel = followersFragment.getViewModel();
                // The removal job receives only the follower's id, together with the view model it
                // runs for.
                JobLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RemoveFollowerJob(viewModel, follower.id, null), 3);
                return;
            case 1:
                MainViewModel mainViewModel = (MainViewModel) owner;
                Event event = (Event) value;
                AppGlobals.checkNotNullParameter("this$0", mainViewModel);
                AppGlobals.checkNotNullParameter("$event", event);
                JobLauncher.launch(ViewModelKt.getViewModelScope(mainViewModel), null, null, new FavouriteEventJob(mainViewModel, event, null), 3);
                return;
            case 2:
                MainViewModel mainViewModel2 = (MainViewModel) owner;
                Participant participant = (Participant) value;
                AppGlobals.checkNotNullParameter("this$0", mainViewModel2);
                AppGlobals.checkNotNullParameter("$participant", participant);
                JobLauncher.launch(ViewModelKt.getViewModelScope(mainViewModel2), null, null, new FollowParticipantJob(mainViewModel2, participant, null), 3);
                return;
            // Any index other than 0, 1 or 2 lands here, so a wrong index surfaces as a
            // ClassCastException on owner rather than being ignored.
            default:
                FeedbackHelper feedbackHelper = (FeedbackHelper) owner;
                Context context = (Context) value;
                AppGlobals.checkNotNullParameter("this$0", feedbackHelper);
                AppGlobals.checkNotNullParameter("$context", context);
                // show is called statically with the context taken from value. The helper instance
                // in owner is only null-checked.
                FeedbackHelper.show(context);
                return;
        }
    }
}
