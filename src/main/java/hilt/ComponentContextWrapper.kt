// Hilt's fragment context wrapper.
package hilt

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/**
 * Keeps the fragment beside the wrapped context, and every Context call goes to base.
 */
class ComponentContextWrapper(base: Context?, val fragment: Fragment) : ContextWrapper(base) {
    /**
     * Takes the inflater's own context as the base.
     */
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)
}
