package navigator

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.config.ConfigStore
import com.mylaps.eventapp.quadcitiesmarathon.R
import directions.SimpleDirections

interface EventNavigator {
    fun toLocationPermission()

    fun toNotifications()
}

class EventNavigatorImpl(private val activity: FragmentActivity, private val configStore: ConfigStore) : EventNavigator {
    private val navController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.event_nav_host) as NavHostFragment).navController

    override fun toLocationPermission() = navController.navigate(SimpleDirections())

    override fun toNotifications() = navController.navigate(R.id.action_global_notificationsFragment)
}
