// (19) The rankings info sheet's button closes it.
package clicks

import android.view.View
import androidx.fragment.app.DialogFragment

class ViewClickListener(@Suppress("UNUSED_PARAMETER") index: Int, private val sheet: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View) = sheet.dismiss()
}
