/*
 * Updates the participant detail sheet when invoked, with the body chosen by the kind given at
 * construction. For kind 1 it reads the current live progress from the fragment's view model. Only
 * when progress exists does it show the live status view and set its Compose content to a
 * ParticipantComposable built from the participant, that progress and the fragment.
 */
package actions;

import android.view.View;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;

import participantdetail.ParticipantComposable;
import participantstatus.LiveProgress;

/** View actions of the participant detail sheet, by case: 1 = show the live status row with the latest progress. */
public final class ParticipantViewAction implements Function0<Unit> {
    public final ParticipantDetailBottomSheetFragment fragment;
    public final int kind;
    public final Participant participant;

    public ParticipantViewAction(ParticipantDetailBottomSheetFragment fragment, int kind, Participant participant) {
        this.fragment = fragment;
        this.kind = kind;
        this.participant = participant;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 1: {
                LiveProgress progress = fragment.getViewModel().liveProgress.getValue();
                // With no progress yet, the view's visibility is left as it was.
                if (progress != null) {
                    fragment.getBinding().liveStatus.setVisibility(View.VISIBLE);
                    fragment.getBinding().liveStatus.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1337052713, true,
                            new ParticipantComposable(0, participant, progress, fragment)));
                }
                return Unit.INSTANCE;
            }
            default:
                // Unknown kinds throw only when invoked.
                throw new IllegalArgumentException("Unknown participant view action " + kind);
        }
    }
}
