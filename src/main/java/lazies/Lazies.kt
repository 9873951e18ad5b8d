// kotlin's lazy(mode, initializer) for Java callers.
package lazies

import lazy.LazyValue

object Lazies {
    @JvmStatic
    fun <T> create(mode: LazyThreadSafetyMode, initializer: () -> T) = LazyValue(lazy(mode, initializer))
}
