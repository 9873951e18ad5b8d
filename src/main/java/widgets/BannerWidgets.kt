// The banner's text composable: the text in white.
package widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object BannerWidgets {
    @JvmStatic
    @Composable
    fun render(modifier: Modifier = Modifier, style: Any? = null, color: Any? = null, text: String) = Text(text, modifier, Color.White)
}
