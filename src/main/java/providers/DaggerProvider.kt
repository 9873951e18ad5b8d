// The fragment's handle on its component.
package providers

import androidx.fragment.app.Fragment

class DaggerProvider(@JvmField val fragment: Fragment)
