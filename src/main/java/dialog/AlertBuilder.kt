package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A question dialog: tinted icon, title, message, a positive button with an action and a negative one that dismisses. */
open class AlertBuilder(private val context: Context) {
    private val builder = MaterialAlertDialogBuilder(context)

    fun setIcon(icon: Int, tint: Int) {
        builder.setIcon(AppCompatResources.getDrawable(context, icon)?.mutate()?.apply { setTint(tint) })
    }

    fun setTitle(title: Int) = builder.setTitle(title)

    fun setMessage(message: Int) = builder.setMessage(message)

    fun setPositiveButton(text: Int, listener: DialogInterface.OnClickListener) = builder.setPositiveButton(text, listener)

    fun setNegativeButton(text: Int) = builder.setNegativeButton(text, null)

    fun show() = builder.show()
}
