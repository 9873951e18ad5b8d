/*
 * Composable body that ParticipantComposable's kind 0 passes to AppTheme. It crossfades on the
 * shared live flag and renders ParticipantStatusContent with the flag's value. A change to the
 * flag therefore animates between the badge row and the plain status text.
 */
package participantdetail;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdas;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;

import participantstatus.LiveProgress;
import participantstatus.ParticipantStatus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

public final class ParticipantStatusSection implements Function2 {
    /**
     * The same MutableState remembered in ParticipantComposable; reading it during composition
     * recomposes this body when it changes.
     */
    public final MutableState liveState;
    public final ParticipantStatus status;
    public final long lastUpdate;
    public final Participant participant;
    public final ParticipantDetailBottomSheetFragment fragment;
    public final LiveProgress statusTextProvider;

    public ParticipantStatusSection(MutableState liveState, ParticipantStatus status, long lastUpdate, Participant participant, ParticipantDetailBottomSheetFragment fragment, LiveProgress statusTextProvider) {
        this.liveState = liveState;
        this.status = status;
        this.lastUpdate = lastUpdate;
        this.participant = participant;
        this.fragment = fragment;
        this.statusTextProvider = statusTextProvider;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        // Same skip rule as the caller: flags masked with 11 must equal 2 and the composer must be
        // skipping.
        if ((((Number) changedArg).intValue() & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;

            if (composerImpl.getSkipping()){
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Status row is only shown while the live state is on
        androidx.compose.animation.CrossfadeKt.Crossfade(((Boolean) liveState.getValue()).booleanValue(),
                null, null, null,
                ComposableLambdas.rememberComposableLambda(441784761, new ParticipantStatusContent(status,
                        lastUpdate,
                        participant,
                        fragment,
                        statusTextProvider), composer), composer, 24576, 14);
        return Unit.INSTANCE;

    }
}
