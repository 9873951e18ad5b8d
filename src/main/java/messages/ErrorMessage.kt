package messages

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/** An error message shown as a long snackbar over [activity]'s content. */
class ErrorMessage(private val activity: Activity) {
    private var message = ""

    fun setMessage(message: String) {
        this.message = message
    }

    fun show() = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
}
