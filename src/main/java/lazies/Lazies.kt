// Stand-in for a shortened kotlin static: lazy(mode, initializer).
package lazies

import lazy.LazyValue

object Lazies {
    @JvmStatic
    fun <T> create(mode: LazyThreadSafetyMode, initializer: () -> T) = LazyValue(lazy(mode, initializer))
}
