/*
 * Builds one of two composable bodies, chosen by kind, which Compose runs through invoke with a
 * composer and change flags. Kind 0 keeps a remembered boolean state and hands it to two
 * consumers: ParticipantStatusSection, which displays the status inside AppTheme, and a
 * RaceStateBlinker launched effect that receives the same state. Any other kind wraps its third
 * argument in MaterialTheme. Both kinds skip their work when the change flags allow it and the
 * composer is skipping.
 */
package participantdetail;

import androidx.compose.material.Typography;

import app.theme.AppTheme;
import app.theme.ThemeColors;

import kotlin.Unit;


import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdas;

import androidx.compose.material.MaterialThemeKt;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;

import participantstatus.LiveProgress;
import participantstatus.ParticipantStatus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

/**
 * Kind 0 builds the status section from a Participant (first), a LiveProgress (second) and the
 * bottom sheet (third). Any other kind applies MaterialTheme using first's colorPrimary, second as
 * the typography and third as the content.
 */
public final class ParticipantComposable implements Function2 {
    /**
     * Selects the branch; first, second and third are untyped and cast per branch, so wrong
     * argument types for a kind fail with ClassCastException when composed.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ParticipantComposable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void content(Composer composer, int changed) {
        switch (kind) {
            case 0:
                {
                    // Skips only when the flags masked with 11 equal 2 and the composer is
                    // skipping: changed 2 gives 2 and may skip, while changed 3 gives 3 and always
                    // recomposes.
                    if ((changed & 11) == 2) {
                        ComposerImpl skipComposer = (ComposerImpl) composer;

                        if (skipComposer.getSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    Participant participant = (Participant) first;
                    ParticipantStatus status = participant.status();
                    LiveProgress progress = (LiveProgress) second;
                    // Integer division truncates to whole minutes, so 959 seconds gives 15 and 960
                    // gives 16; ParticipantStatusContent picks its GPS color from this value.
                    long lastUpdate = progress.secondsSinceLastUpdate / 60;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Remembered flag: starts on while the race is running
                    Object remembered = composerImpl.rememberedValue();
                    // The state is created only on the first composition and reused afterwards, so
                    // a later change in race state does not reset the flag here.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = SnapshotStateKt.mutableStateOf(participant.race.getRaceState() == RaceState.DURING, SnapshotStateKt.structuralEqualityPolicy());
                        composerImpl.updateRememberedValue(remembered);
                    }
                    MutableState liveState = (MutableState) remembered;
                    ParticipantDetailBottomSheetFragment sheet = (ParticipantDetailBottomSheetFragment) third;

                    AppTheme.Theme(false,
                            ComposableLambdas.rememberComposableLambda(988133400,
                                    new ParticipantStatusSection(liveState, status, lastUpdate, participant, sheet, progress), composerImpl),
                            composerImpl,
                            48, 1);

                    // Keyed on the flag's value and the status, so the effect is cancelled and
                    // relaunched whenever either changes; it gets the same MutableState that the
                    // section reads.
                    EffectsKt.LaunchedEffect(((Boolean) liveState.getValue()).booleanValue(), status,
                            new RaceStateBlinker(participant, status, liveState), composerImpl, 0);
                    return;
                }
            default:
                if ((changed & 11) == 2) {
                    ComposerImpl skipComposer = (ComposerImpl) composer;

                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }

                // This branch requires ThemeColors, Typography and a Function2 content; only
                // colorPrimary is taken from the colors.
                MaterialThemeKt.MaterialTheme(((ThemeColors) first).colorPrimary, (Typography) second, null, (Function2) third, composer, 0, 4);
                return;
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                content((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            default:
                content((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
        }
    }
}
