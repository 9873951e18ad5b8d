// Scrolling the search results hides the keyboard.
package scroll

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

class ScrollChangeHandler(private val index: Int, private val fragment: Fragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Every scroll event hides the soft keyboard for the scrolled view's window. A missing
        // InputMethodManager makes this a no-op, and index and fragment are not read.
        v.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
