/*
 * Compose building blocks for participant cards. AppCard wraps any content in a Material card
 * whose elevation is fixed at 2 dp. ParticipantCardContent lays out one participant's row inside
 * such a card. The caller supplies every text already formatted, and the layout only decides which
 * parts appear. Colours arrive as Long values and are turned into Compose Color objects here.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import tracking.GpsState

/** The app's raised card. */
@Composable
fun AppCard(modifier: Modifier, shape: Shape, content: @Composable () -> Unit) {
    // The caller sets the size and shape through modifier and shape. Only the elevation is fixed.
    Card(modifier = modifier, shape = shape, elevation = 2.dp) { content() }
}

/**
 * A participant row: initials badge, name, detail and race status, race time, an optional progress
 * bar, the finish text and, while GPS tracking is active, the GPS status. Colours are packed
 * Compose colour values.
 */
@Composable
fun ParticipantCardContent(
    showProgress: Boolean,
    progress: Float,
    progressColor: Long,
    markerValue: Int,
    textColor: Long,
    avatarUrl: String?,
    initials: String?,
    raceStatus: String?,
    fullName: String,
    raceTime: String,
    raceState: RaceState,
    participant: Participant,
    gpsState: GpsState?,
    raceStartTime: Long,
    isGpsActive: Boolean,
    gpsStatus: String?,
    rankingsEnabled: Boolean,
    detail: String?,
    finishText: String?,
) {
    // toULong keeps the Long's bits unchanged, so Color(ULong) unpacks the same colour that was
    // packed. The resulting accent colours both the badge and the progress bar.
    val accent = Color(progressColor.toULong())
    Column(Modifier.padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The badge is a fixed 40 dp circle in the accent colour with white, centred initials.
            // Null initials still draw the circle, with no text in it.
            Box(Modifier.size(40.dp).background(accent, CircleShape), contentAlignment = Alignment.Center) {
                Text(initials.orEmpty(), color = Color.White, fontWeight = FontWeight.Bold)
            }
            // weight(1f) gives this column all the width left after the badge and the race time,
            // so the race time stays at the row's end.
            Column(Modifier.weight(1f).padding(start = 12.dp)) {
                Text(fullName, color = Color(textColor.toULong()), fontWeight = FontWeight.Bold, fontSize = 15.sp)
                // The detail and status lines are left out when null or empty, so the column can
                // shrink to the name alone.
                if (!detail.isNullOrEmpty()) Text(detail, fontSize = 13.sp)
                if (!raceStatus.isNullOrEmpty()) Text(raceStatus, fontSize = 13.sp)
            }
            Text(raceTime, fontWeight = FontWeight.Bold)
        }
        // progress goes straight to the indicator, which expects a value from 0 to 1. For example,
        // 0.25f fills a quarter of the bar.
        if (showProgress) {
            LinearProgressIndicator(progress = progress, color = accent, modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
        }
        if (!finishText.isNullOrEmpty()) Text(finishText, fontSize = 13.sp)
        // The GPS line needs both the active flag and a non-empty status, so a status alone is
        // never shown.
        if (isGpsActive && !gpsStatus.isNullOrEmpty()) Text(gpsStatus, fontSize = 13.sp)
    }
}
