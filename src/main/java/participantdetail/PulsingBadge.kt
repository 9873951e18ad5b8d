/*
 * Draws content over an optional halo. Unless static, a rounded box of the given colour, sized to
 * the content, grows and fades in a loop, then restarts.
 */
package participantdetail

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color

/**
 * A badge whose [color] halo grows and fades every [durationMillis] behind [content], from scale 1 to [maxScale] and
 * alpha [startAlpha] to 0; [isStatic] shows the content without the halo.
 */
@Composable
@JvmName("PulsingBadge")
fun PulsingBadge(
    durationMillis: Int = 1200,
    maxScale: Float = 1.6f,
    startAlpha: Float = 0.6f,
    color: Color,
    isStatic: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(contentAlignment = Alignment.Center) {
        if (!isStatic) {
            // pulse runs linearly from 0 to 1, then jumps back to 0. With the defaults, halfway
            // (0.5) gives scale 1 + 0.6 × 0.5 = 1.3 and alpha 0.6 × 0.5 = 0.3.
            val pulse = rememberInfiniteTransition(label = "pulse")
                .animateFloat(0f, 1f, infiniteRepeatable(tween(durationMillis, easing = LinearEasing), RepeatMode.Restart), label = "halo")
            // matchParentSize takes the content's size without enlarging the Box, and scale only
            // draws bigger, so the layout never changes.
            Box(
                Modifier.matchParentSize().scale(1f + (maxScale - 1f) * pulse.value)
                    .background(color.copy(alpha = startAlpha * (1f - pulse.value)), RoundedCornerShape(10)),
            )
        }
        // Because it is drawn after the halo, the content sits above it.
        content()
    }
}
