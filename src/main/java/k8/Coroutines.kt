// Stand-in for shortened Kotlin/kotlinx statics: lazy(mode, initializer) and launch.
package k8

object Coroutines {
    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)

    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?,
        block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit, mask: Int) = h_2.B(scope, context, start, block, mask)
}
