// Stand-in for a shortened library name: a fragment's findNavController() lazy.
package delegates

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

class NavigationHelper(fragment: Fragment) : Lazy<NavController> by kotlin.lazy({ fragment.findNavController() })
