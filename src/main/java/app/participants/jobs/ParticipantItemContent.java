/*
 * Composable content for one participant row, shown either as a tracked-participant item (variant
 * 0) or as a race result item (any other variant). Content reads the participant, its formatter
 * and the visible state, and derives the display strings and colours. It hands them to
 * ResultUtils.ParticipantItem or ResultUtils.RaceResultItem, together with a
 * ParticipantClickAction built from the holder. invoke is the Function2 entry point the composer
 * calls, and it only forwards to Content. All inputs are final and captured at construction, so a
 * new instance is needed when the participant, race marker or holder changes.
 */
package app.participants.jobs;

import android.content.Context;

import androidx.compose.ui.graphics.ColorKt;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import app.util.AppUtils;
import kotlin.jvm.functions.Function2;
import common.AppGlobals;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import config.AppConfig;
import functions.ValueHolder;
import holders.ParticipantClickAction;
import items.ResultUtils;
import kotlin.NoWhenBranchMatchedException;
import lists.ItemViewHolder;
import tracking.GpsState;
import tracking.GpsStateActive;
import tracking.ItemMarker;
import tracking.ParticipantFormatter;
import tracking.SelectedMarker;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ParticipantProfile;
import nu.veldezo.event_core.data.model.ParticipantState;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.global.Feature;
import rankings.RankingViewHolder;

public final class ParticipantItemContent implements Function2 {
    public final Participant participant;
    /**
     * Its value is read and cast to ParticipantFormatter at each use rather than once, so it must
     * hold a ParticipantFormatter whenever Content runs.
     */
    public final ValueHolder formatter;

    public final Context context;
    /**
     * Compared against SelectedMarker.INSTANCE to pick the text colour; its value is also passed
     * on as the marker value.
     */
    public final ItemMarker race;
    public final long raceStartTime;

    public final State visibleState;
    /**
     * Must be a ComposeItemViewHolder for variant 0 and a RankingViewHolder for any other variant,
     * or the cast inside Content throws ClassCastException.
     */
    public final ItemViewHolder holder;

    public final int variant;

    public ParticipantItemContent(Participant participant, ValueHolder formatter, Context context, ItemMarker race, long raceStartTime, State visibleState, ItemViewHolder holder, int variant) {
        this.variant = variant;
        this.participant = participant;
        this.formatter = formatter;
        this.context = context;
        this.race = race;
        this.raceStartTime = raceStartTime;
        this.visibleState = visibleState;
        this.holder = holder;
    }

    public final void Content(Composer composer, int flags) {
        switch (this.variant) {
            case 0 -> {
                // Skips emitting when masking the flags with 11 leaves exactly 2 and the composer
                // allows skipping. For example, flags 2 gives 2 & 11 = 2 and may skip, while flags
                // 3 gives 3 and always recomposes.
                if ((flags & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }

                String fullName = this.participant.getFullName();

                String initials = this.participant.getInitials();

                ParticipantProfile profile = this.participant.profile;
                // A participant without a profile passes a null avatar URL.
                String avatarUrl = profile != null ? profile.avatarUrl : null;

                String raceTime;
                boolean isVisible = (Boolean) this.visibleState.getValue();
                float progress = ((ParticipantFormatter) this.formatter.value).progress();
                // Colours are read from AppConfig each time Content runs, not fixed when the
                // instance is built.
                long backgroundColor = ColorKt.Color(AppConfig.primaryColor());
                GpsState gpsState = this.participant.getGpsState();
                String raceStatus = ((ParticipantFormatter) this.formatter.value).raceStatus(this.context, null);
                String gpsStatus = ((ParticipantFormatter) this.formatter.value).gpsStatus(this.context);
                int markerValue = this.race.value;

                long textColor;
                // The selected race marker is drawn in the accent colour and every other marker in
                // the primary colour.
                if (AppGlobals.areEqual(this.race, SelectedMarker.INSTANCE)) {
                    textColor = ColorKt.Color(AppConfig.accentColor());
                } else {
                    textColor = ColorKt.Color(AppConfig.primaryColor());
                }

                final ParticipantState participantState = this.participant.state;
                final RaceState raceState = participantState.getRaceState();
                // The race time shows only once the race is under way. It is empty before the
                // start and shows the running time during the race. After the race it shows the
                // time unless the participant did not finish or was disqualified, in which case it
                // stays empty.
                switch (raceState) {
                    case BEFORE -> {
                        raceTime = "";
                    }
                    case DURING -> raceTime = this.participant.getRaceTime();
                    case AFTER -> {
                        switch (participantState) {
                            case DID_NOT_FINISH, DISQUALIFIED -> raceTime = "";
                            default -> raceTime = this.participant.getRaceTime();
                        }
                        ;
                    }
                    // Any RaceState other than BEFORE, DURING and AFTER throws
                    // NoWhenBranchMatchedException.
                    default -> throw new NoWhenBranchMatchedException();
                }

                final RaceState currentRaceState = participantState.getRaceState();

                final String startNumberValue = this.participant.startNumber;
                // A missing start number is shown as an empty string.
                final String startNumberText = startNumberValue != null ? startNumberValue : "";

                // True only when the GPS state equals GpsStateActive.INSTANCE.
                final boolean isGpsActive = AppGlobals.areEqual(this.participant.getGpsState(), GpsStateActive.INSTANCE);

                ResultUtils.ParticipantItem(
                        new ParticipantClickAction(
                                (ComposeItemViewHolder) this.holder,
                                2,
                                this.participant
                        ),
                        initials,
                        fullName,
                        startNumberText,
                        avatarUrl,
                        raceTime,
                        isVisible,
                        progress,
                        backgroundColor,
                        gpsState,
                        raceStatus,
                        gpsStatus,
                        markerValue,
                        textColor,
                        this.raceStartTime,
                        this.participant,
                        currentRaceState,
                        isGpsActive,
                        composer,
                        0, 0x00040000
                );
            }
            default -> {
                // Same skip rule as the participant branch.
                if ((flags & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }

                String fullName = this.participant.getFullName();
                String initials = this.participant.getInitials();
                String raceStatus = ((ParticipantFormatter) this.formatter.value).raceStatus(this.context, null);
                String detail = this.participant.getDetail();

                ParticipantProfile profile = this.participant.profile;
                String avatarUrl = profile != null ? profile.avatarUrl : null;

                // Unlike variant 0, the race time is shown whatever the race or participant state.
                String raceTime = this.participant.getRaceTime();
                boolean isVisible = (Boolean) this.visibleState.getValue();
                float progress = ((ParticipantFormatter) this.formatter.value).progress();
                long backgroundColor = ColorKt.Color(AppConfig.primaryColor());
                // Read each time Content runs, so a change to the RANKINGS flag shows on the next
                // recomposition.
                boolean rankingsEnabled = Feature.RANKINGS.isEnabled();
                GpsState gpsState = this.participant.getGpsState();

                final ParticipantFormatter participantFormatter = (ParticipantFormatter) this.formatter.value;
                String finishText;
                // The finish text follows the state of the formatter's participant, not the state
                // of this.participant.
                final ParticipantState participantState = participantFormatter.participant.state;
                // There is no finish text before the start or when paused, not finished,
                // disqualified or not started. While running or resumed it shows an expected
                // finish time, and once after or finished it shows the actual finish time. Both
                // texts format participantFormatter.formattedTime() into a string resource.
                switch (participantState) {
                    case BEFORE, PAUSED, DID_NOT_FINISH, DISQUALIFIED, DID_NOT_START -> {
                        finishText = "";
                    }
                    case DURING, RESUMED -> {
                        finishText = this.context.getString(R.string.tracking_participant_expected_finish_time, new Object[]{participantFormatter.formattedTime()});
                        AppGlobals.checkNotNullExpressionValue("getString(...)", finishText);
                    }
                    case AFTER, FINISHED -> {
                        finishText = this.context.getString(R.string.tracking_participant_finish_time, new Object[]{participantFormatter.formattedTime()});
                        AppGlobals.checkNotNullExpressionValue("getString(...)", finishText);
                    }
                    // A state outside the nine listed throws NoWhenBranchMatchedException.
                    default -> throw new NoWhenBranchMatchedException();
                };

                String gpsStatus = ((ParticipantFormatter) this.formatter.value).gpsStatus(this.context);
                int markerValue = this.race.value;

                long textColor;
                if (AppGlobals.areEqual(this.race, SelectedMarker.INSTANCE)) {
                    textColor = ColorKt.Color(AppConfig.accentColor());
                } else {
                    textColor = ColorKt.Color(AppConfig.primaryColor());
                }

                // The race state here comes from this.participant, while the finish text above
                // used the formatter's participant.
                final RaceState raceState = this.participant.state.getRaceState();
                final boolean isGpsActive = AppGlobals.areEqual(this.participant.getGpsState(), GpsStateActive.INSTANCE);

                ResultUtils.RaceResultItem(
                        new ParticipantClickAction(
                                (RankingViewHolder) this.holder,
                                5,
                                this.participant
                        ),
                        initials,
                        fullName,
                        raceStatus,
                        detail,
                        avatarUrl,
                        raceTime,
                        isVisible,
                        progress,
                        backgroundColor,
                        rankingsEnabled,
                        gpsState,
                        finishText,
                        gpsStatus,
                        markerValue,
                        textColor,
                        this.raceStartTime,
                        raceState,
                        this.participant,
                        isGpsActive,
                        composer,
                        0,
                        0x08000000
                );
            }
        }
    }

    /**
     * composer must be a Composer and changed a Number. Both variants go through Content, which picks
     * its branch by variant, and the call always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        final Unit result = Unit.INSTANCE;
        switch(this.variant) {
            case 0 -> {
                Content((Composer) composer, ((Number) changed).intValue());
            }
            default -> {
                Content((Composer) composer, ((Number) changed).intValue());
            }
        };
        return result;
    }
}
