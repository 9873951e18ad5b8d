package observers

import androidx.lifecycle.Observer

/** A mediator's source: forward hands each value of the source to its observer. */
class SourceObserver {
    companion object {
        @JvmStatic
        fun forward(observer: Observer<Any?>, source: SourceObserver, value: Any?) = observer.onChanged(value)
    }
}
