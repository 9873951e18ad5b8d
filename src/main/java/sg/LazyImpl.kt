// Stand-in for shortened library names: kotlin.Lazy (LazyValue) and its synchronized implementation (LazyImpl).
package sg

interface LazyValue<T> : Lazy<T>

class LazyImpl<T>(initializer: () -> T) : LazyValue<T>, Lazy<T> by lazy(initializer)
