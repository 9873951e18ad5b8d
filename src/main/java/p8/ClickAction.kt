package p8

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.mylaps.eventapp.quadcitiesmarathon.R

/** Merged click listener (case 21): the saved events empty state's action opens the events list. */
class ClickAction(@Suppress("UNUSED_PARAMETER") index: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = NavHostFragment.findNavController(fragment).navigate(R.id.eventsListFragment)
}
