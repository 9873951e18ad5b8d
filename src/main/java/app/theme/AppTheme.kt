@file:JvmName("AppTheme")

package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import participantdetail.ParticipantComposable

/** The app's material theme: the event's colours and the default typography around [content]. */
@Composable
fun Theme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    ParticipantComposable(1, ThemeColors.of(darkTheme), Typography(), content).content(currentComposer, 0)
}
