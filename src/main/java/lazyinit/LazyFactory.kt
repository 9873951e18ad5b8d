// kotlin's lazy(mode, initializer) for Java callers.
package lazyinit

import lazy.LazyValue

object LazyFactory {
    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): LazyValue<T> = LazyValue(kotlin.lazy(mode, initializer))
}
