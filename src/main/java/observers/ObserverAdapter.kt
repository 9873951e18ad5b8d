package observers

import androidx.lifecycle.Observer

/** An Observer that hands each value to [fn]; the index only tells the call sites apart. */
class ObserverAdapter(@Suppress("UNUSED_PARAMETER") index: Int, private val fn: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fn(value)
    }
}
