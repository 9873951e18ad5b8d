/*
 * Observes values for the participant detail bottom sheet, and kind picks which stream it handles.
 * For kind 0, each non-null Participant either sends the user away, when the profile is restricted
 * and not unlocked, or shows the child fragment that matches the race state and refreshes the
 * header: initials, name, avatar, details and live tracking extras. Any other kind treats the
 * value as LiveProgress and moves the sheet's progress bar. Both kinds ignore null values.
 */
package participantdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import actions.ParticipantViewAction;

import kotlin.Lazy;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;

import directions.ParticipantProfileAction;

import fragments.FragmentTransactionRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import coil3.ImageLoader;

import coil3.request.ImageRequest;

import imaging.ImageLoaderLookup;

import kotlin.NoWhenBranchMatchedException;

import androidx.navigation.NavController;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ParticipantProfile;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.global.Feature;

import participantstatus.LiveProgress;

import util.Extensions;

public final class ParticipantDetailObserver implements Observer {
    /**
     * 0 handles Participant updates; any other value handles LiveProgress updates.
     */
    public final int kind;
    public final ParticipantDetailBottomSheetFragment fragment;

    public ParticipantDetailObserver(ParticipantDetailBottomSheetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {

        switch (kind) {
            case 0:
                Participant participant = (Participant) value;
                if (value != null) {

                    ParticipantProfile profile = participant.profile;
                    // Details are hidden only when all three hold: locked, profile present, and
                    // profile restricted; a null profile always shows them.
                    final boolean detailsHidden = (!participant.unlocked && profile != null && profile.restricted);

                    if (detailsHidden) {
                        Fragment currentFragment = fragment.getBinding().fragmentContainer.getFragment();
                        final Lazy navControllerLazy = fragment.navController$delegate;
                        // Navigates to the profile screen only when the sheet has no child yet and
                        // redirectAllowed is null or true; in every other case, including a
                        // restriction that arrives after a child was shown, it pops the back
                        // stack.
                        if (currentFragment == null && !AppGlobals.areEqual(participant.redirectAllowed, Boolean.FALSE)) {
                            NavController navController = (NavController) navControllerLazy.getValue();
                            Extensions.navigateSafe(navController, new ParticipantProfileAction(participant.id));
                        } else {
                            ((NavController) navControllerLazy.getValue()).popBackStack();
                        }
                    } else {
                        RaceState raceState = participant.race.getRaceState();
                        Fragment currentFragment = fragment.getBinding().fragmentContainer.getFragment();
                        // A bare Fragment fills in for an empty container; its class never equals
                        // any of the three children, so the first update always commits a
                        // replacement.
                        if (currentFragment == null) {
                            currentFragment = new Fragment();
                        }

                        // Child fragment that matches the current race state
                        Fragment newFragment;
                        // Each branch builds a fresh child; it is only used if the class check
                        // below passes.
                        switch (raceState) {
                            case BEFORE:
                                {
                                    ParticipantDetailBottomSheetFragmentArgs args = fragment.getArgs();
                                    newFragment = new ParticipantDetailBeforeFragment();
                                    Bundle bundle = new Bundle();
                                    // Each child gets the participantId from the sheet's own
                                    // arguments, not participant.id.
                                    bundle.putLong("participantId", args.participantId);
                                    newFragment.setArguments(bundle);
                                    break;
                                }
                            case DURING:
                                {
                                    ParticipantDetailBottomSheetFragmentArgs args = fragment.getArgs();
                                    newFragment = new ParticipantDetailDuringFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("participantId", args.participantId);
                                    newFragment.setArguments(bundle);
                                    break;
                                }
                            case AFTER:
                                {
                                    ParticipantDetailBottomSheetFragmentArgs args = fragment.getArgs();
                                    newFragment = new ParticipantDetailAfterFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("participantId", args.participantId);
                                    newFragment.setArguments(bundle);
                                    break;
                                }
                            default:
                                // Any RaceState other than the three handled ones throws, so a new
                                // state needs its own branch here.
                                throw new NoWhenBranchMatchedException();
                        }
                        // Comparing classes instead of instances keeps the current child when
                        // repeated updates arrive in the same race state; only a change such as
                        // BEFORE to DURING replaces it, using the default navigation animations.
                        if (newFragment.getClass() != currentFragment.getClass()) {
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            FragmentTransactionRecord transaction = new FragmentTransactionRecord(childFragmentManager);
                            transaction.enterAnim = R.animator.nav_default_enter_anim;
                            transaction.exitAnim = R.animator.nav_default_exit_anim;
                            transaction.popEnterAnim = R.animator.nav_default_pop_enter_anim;
                            transaction.popExitAnim = R.animator.nav_default_pop_exit_anim;
                            transaction.replace(R.id.content, newFragment, null);
                            transaction.commit();
                        }

                        // Header text is refreshed on every update, even when the child fragment
                        // is kept.
                        fragment.getBinding().initials.setText(participant.getInitials());
                        fragment.getBinding().name.setText(participant.getFullName());

                        if (profile != null) {
                            String avatarUrl = profile.avatarUrl;
                            // Initials are hidden as soon as the request is queued, before the
                            // image arrives; this method never makes them visible again, so with
                            // no profile or URL they keep their earlier visibility.
                            if (avatarUrl != null) {
                                ImageView avatar = fragment.getBinding().avatar;
                                ImageLoader imageLoader = ImageLoaderLookup.imageLoaderFor("image", avatar);
                                ImageRequest.Builder request = new ImageRequest.Builder(avatar.getContext());
                                request.data(avatarUrl);
                                coil3.request.ImageRequests_androidKt.target(request, avatar);
                                imageLoader.enqueue(request.build());
                                View initials = fragment.getBinding().initials;
                                initials.setVisibility(View.GONE);
                            }
                        }

                        // Passes the sheet and participant, with kind 1, to the live tracking
                        // feature's applyIfEnabled on every visible update.
                        Feature.LIVE_TRACKING.applyIfEnabled(new ParticipantViewAction(fragment, 1, participant));

                        fragment.getBinding().details.setText(participant.getDetail());
                    }
                }
                break;
            default:
                // Progress is applied whatever the race state; the bar takes getProgress as
                // returned.
                if (value != null) {
                    LiveProgress progress = (LiveProgress) value;
                    fragment.getBinding().progress.setProgress(progress.getProgress());
                }
        }
    }
}
