// Stand-in for a shortened name of Compose's padding modifier (Dp argument as Float).
@file:JvmName("a_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun k(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
