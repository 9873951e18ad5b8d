package recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

/** DiffUtil.calculateDiff under the name the dispatchers use. */
object DiffCalculator {
    @JvmStatic
    fun calculate(callback: DiffUtil.Callback) = DiffOutcome(DiffUtil.calculateDiff(callback))
}

/** A DiffUtil.DiffResult (its constructor is not public). */
class DiffOutcome(private val result: DiffUtil.DiffResult) {
    fun dispatchUpdatesTo(callback: ListUpdateCallback) = result.dispatchUpdatesTo(callback)
}
