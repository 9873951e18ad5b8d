// Stand-in for a shortened library helper: NavController.navigate(NavDirections).
package navutil

import androidx.navigation.NavDirections
import navigation.ScreenNavigator

object NavigationHelper {
    @JvmStatic
    fun navigate(navigator: ScreenNavigator, directions: NavDirections) = navigator.navController.navigate(directions)
}
