/*
 * Copies the selfie box's checked state into the selfie view model's allowedToUse on every change;
 * the case number is not kept.
 */
package kb

import android.widget.CompoundButton
import nu.veldezo.event_core.feature.selfie.SelfieFragment

/** The selfie's "allowed to use" box (case 1). */
class CheckedChangeListener(@Suppress("UNUSED_PARAMETER") case: Int, private val fragment: SelfieFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        fragment.getSelfieViewModel().allowedToUse = checked
    }
}
