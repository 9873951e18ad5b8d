// Stand-in for a shortened library name: a screen's androidx.navigation.NavController, wrapped.
package navigation

import androidx.navigation.NavController

class ScreenNavigator(@JvmField val navController: NavController)
