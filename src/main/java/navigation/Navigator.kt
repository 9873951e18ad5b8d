// A screen's navigation helper around its NavController.
package navigation

import android.os.Bundle
import androidx.navigation.NavController

open class Navigator(@JvmField val navController: NavController) {
    fun navigate(id: Int, args: Bundle?) = navController.navigate(id, args)

    fun navigateBack() = navController.navigateUp()
}
