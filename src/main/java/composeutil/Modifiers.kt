// Compose modifiers for Java callers: their Color and Dp arguments (inline classes) are passed as Long and Float.
@file:JvmName("Modifiers")

package composeutil

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * color holds the bits of a Compose Color, reinterpreted with toULong; it is not an ARGB Int. The
 * shape sets the outline of the painted background.
 */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

/**
 * Float arguments in this file are dp values. For example, padding(m, 8f) adds 8 dp on every side.
 */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/**
 * Here fraction is a share of the available width, not dp. For example, 0.5f takes half the width.
 */
fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
