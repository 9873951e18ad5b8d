// Merged lambdas of the replay screens: (4, 5) an Observer handing values to a function, (3) an owner lazy.
package app.participants.jobs

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner

class LiveDataObserver(kind: Int, private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
}

class OwnerProducer(private val producer: () -> Any, kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke() = producer() as ViewModelStoreOwner
}
