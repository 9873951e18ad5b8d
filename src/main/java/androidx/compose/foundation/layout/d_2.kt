// Stand-in for shortened names of Compose size modifiers (Dp arguments as Float).
@file:JvmName("d_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

fun d(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

fun g(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
