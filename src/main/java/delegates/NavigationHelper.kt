// A fragment's NavController, found on first use.
package delegates

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

class NavigationHelper(fragment: Fragment) : Lazy<NavController> by kotlin.lazy({ fragment.findNavController() })
