// Stand-in for a shortened name of Compose's Modifier companion (the empty modifier).
package ui

import androidx.compose.ui.Modifier

object ModifierCompanion : Modifier by Modifier
