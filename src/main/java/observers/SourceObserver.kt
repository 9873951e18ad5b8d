package observers

import androidx.lifecycle.y0_2

/** A mediator's source: forward hands each value of the source to its observer. */
class SourceObserver {
    companion object {
        @JvmStatic
        fun forward(observer: y0_2<Any?>, source: SourceObserver, value: Any?) = observer.b(value)
    }
}
