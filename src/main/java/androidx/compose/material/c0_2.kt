// Stand-in for a shortened name of material Icon (its JVM name is mangled, so Java cannot call it).
@file:JvmName("c0_2")

package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
@JvmName("a")
fun a(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)) =
    Icon(painter, contentDescription, modifier, tint)
