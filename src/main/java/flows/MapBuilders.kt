// LiveData.asFlow, Flow.transform, Flow.catch and Flow.asLiveData for Java callers.
package flows

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform

object MapBuilders {
    /**
     * Collecting the flow adds an observer to the LiveData, and the observer is removed when
     * collection stops.
     */
    @JvmStatic
    fun <T> asFlow(liveData: LiveData<T>): Flow<T> = liveData.asFlow()

    /**
     * block gets the downstream collector and may emit zero, one or many values for each upstream
     * item.
     */
    @JvmStatic
    fun <T, R> transform(flow: Flow<T>, block: suspend (FlowCollector<R>, T) -> Unit): Flow<R> = flow.transform { block(this, it) }

    /**
     * Any upstream exception ends the flow quietly, because the catch block neither emits nor
     * rethrows.
     */
    @JvmStatic
    fun <T> catchErrors(flow: Flow<T>): Flow<T> = flow.catch { }

    /**
     * The LiveData collects the flow only while it has active observers.
     */
    @JvmStatic
    fun <T> asLiveData(flow: Flow<T>): LiveData<T> = flow.asLiveData()
}
