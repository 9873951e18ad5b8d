package alerts

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A message banner shown at the bottom of a screen's view. */
class AlertBanner(private val view: View) {
    private var message: String = ""

    fun setMessage(message: String) {
        this.message = message
    }

    fun show() = Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}
