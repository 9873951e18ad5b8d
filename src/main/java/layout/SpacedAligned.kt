// A horizontal arrangement with [space] dp between items: Arrangement.spacedBy(space, alignment).
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

class SpacedAligned(space: Float, alignment: Alignment.Horizontal) : Arrangement.Horizontal by Arrangement.spacedBy(space.dp, alignment)
