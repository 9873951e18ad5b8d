package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.mylaps.eventapp.quadcitiesmarathon.R

/** The app's Compose text styles; body is running text in the regular font. */
class AppTypography(val body: TextStyle = TextStyle(fontFamily = FontFamily(Font(R.font.regular)), fontSize = 14.sp))

val LocalAppTypography = staticCompositionLocalOf { AppTypography() }
