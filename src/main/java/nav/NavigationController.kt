// A screen's navigation helper under the name the merged lambdas read (navigation.Navigator).
package nav

import androidx.navigation.NavController
import navigation.Navigator

class NavigationController(navController: NavController) : Navigator(navController)
