package savedevents

import android.view.View
import databinding.FragmentSavedEventsBinding

/** Binds fragment_saved_events (the binding delegate's factory). */
object FragmentSavedEventsBindingFactory : (View) -> FragmentSavedEventsBinding {
    override fun invoke(view: View) = FragmentSavedEventsBinding(view)
}
