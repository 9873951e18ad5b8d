// Stand-in for a shortened library name: androidx.core's doAfterTextChanged.
package util

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

object EditTextUtils {
    @JvmStatic
    fun onTextChanged(view: TextView, handle: (Any?) -> Any?) = view.doAfterTextChanged { handle(it?.toString()) }
}
