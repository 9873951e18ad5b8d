// A screen's navigation helper (navigation.Navigator).
package nav

import androidx.navigation.NavController
import navigation.Navigator

class NavigationController(navController: NavController) : Navigator(navController)
