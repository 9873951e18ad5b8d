// Stand-in for a shortened kotlin name: lazy(mode, initializer).
package lazyinit

import lazy.LazyValue

object LazyFactory {
    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): LazyValue<T> = LazyValue(kotlin.lazy(mode, initializer))
}
