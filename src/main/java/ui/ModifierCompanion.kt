// Compose's Modifier companion (the empty modifier) for Java callers.
package ui

import androidx.compose.ui.Modifier

object ModifierCompanion : Modifier by Modifier
