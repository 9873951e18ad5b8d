/*
 * Composable list rows built from values the caller supplies, with no state of their own.
 * ParticipantItem wraps a clickable card in full-width padding and passes its values on to
 * ParticipantCardContent, deriving three of them on the way. RaceResultItem passes each of its
 * arguments unchanged to AppUtils.ParticipantCard. The JvmName makes Java see these top-level
 * functions on a class called ResultUtils.
 */
@file:JvmName("ResultUtils")

package items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.AppUtils
import components.AppCard
import components.ParticipantCardContent
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import tracking.GpsState

/**
 * A participant row of the participant lists: initials badge, name with start number and race status, race time,
 * progress while racing, and the GPS status while it is live and [isActive] (the blinking phase).
 */
@Composable
fun ParticipantItem(
    onClick: () -> Unit,
    initials: String,
    fullName: String,
    startNumber: String,
    avatarUrl: String?,
    raceTime: String,
    isActive: Boolean,
    progress: Float,
    backgroundColor: Long,
    gpsState: GpsState,
    raceStatus: String,
    gpsStatus: String,
    markerValue: Int,
    textColor: Long,
    raceStartTime: Long,
    participant: Participant,
    raceState: RaceState,
    isGpsActive: Boolean,
) {
    // There is no bottom padding, so stacked rows are spaced only by each row's 8 dp top padding.
    Box(Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
        // The click handler sits on the card, not on the padded Box, so taps in the margin do
        // nothing; the 14 is a corner percentage.
        AppCard(Modifier.fillMaxWidth().clickable { onClick() }, RoundedCornerShape(14)) {
            // Three values are derived here. The racing flag is true only for RaceState.DURING.
            // GPS shows only when isGpsActive and isActive are both true. A start number "42"
            // becomes "#42", while an empty one becomes null.
            ParticipantCardContent(
                raceState == RaceState.DURING, progress, backgroundColor, markerValue, textColor, avatarUrl, initials,
                raceStatus, fullName, raceTime, raceState, participant, gpsState, raceStartTime, isGpsActive && isActive,
                gpsStatus, false, startNumber.takeIf { it.isNotEmpty() }?.let { "#$it" }, null,
            )
        }
    }
}

/** A ranking result row: the participant card with the ranking's detail and finish texts. */
@Composable
fun RaceResultItem(
    onClick: () -> Unit,
    initials: String,
    fullName: String,
    raceStatus: String,
    detail: String,
    avatarUrl: String?,
    raceTime: String,
    visible: Boolean,
    progress: Float,
    backgroundColor: Long,
    rankingsEnabled: Boolean,
    gpsState: GpsState,
    finishText: String,
    gpsStatus: String,
    markerValue: Int,
    textColor: Long,
    raceStartTime: Long,
    raceState: RaceState,
    participant: Participant,
    isGpsActive: Boolean,
) = AppUtils.ParticipantCard(
    onClick, initials, fullName, raceStatus, detail, avatarUrl, raceTime, visible, progress, backgroundColor, rankingsEnabled,
    gpsState, finishText, gpsStatus, markerValue, textColor, raceStartTime, raceState, participant, isGpsActive,
)
