// Stand-in for a shortened library name: kotlin.lazy(mode, initializer).
package k8

object Lazies {
    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): sg.LazyValue<T> =
        object : sg.LazyValue<T>, Lazy<T> by kotlin.lazy(mode, initializer) {}
}
