package search

import androidx.fragment.app.Fragment
import databinding.SearchInputBinding

/**
 * A search screen: a text field with a search icon and a clear icon, toggled by
 * app.ui.callbacks.ActionDispatcher case 1. No screen of the app is built on it.
 */
open class SearchFragment : Fragment() {
    lateinit var binding: SearchInputBinding

    companion object {
        const val ID = 0
    }
}
