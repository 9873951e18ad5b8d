// kotlin.lazy(mode, initializer) for Java callers.
package k8

object Lazies {
    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): sg.LazyValue<T> =
        object : sg.LazyValue<T>, Lazy<T> by kotlin.lazy(mode, initializer) {}
}
