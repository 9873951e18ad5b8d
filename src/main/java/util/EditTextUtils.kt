// androidx.core's doAfterTextChanged, handing on the text as a String.
package util

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

object EditTextUtils {
    @JvmStatic
    fun onTextChanged(view: TextView, handle: (Any?) -> Any?) = view.doAfterTextChanged { handle(it?.toString()) }
}
