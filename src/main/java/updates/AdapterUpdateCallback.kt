package updates

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/** AdapterListUpdateCallback (final in the library) under the name the dispatchers use. */
class AdapterUpdateCallback(adapter: RecyclerView.Adapter<*>) : ListUpdateCallback by AdapterListUpdateCallback(adapter)
