// kotlin.Lazy (LazyValue) and its synchronized implementation (LazyImpl) for Java callers.
package sg

interface LazyValue<T> : Lazy<T>

class LazyImpl<T>(initializer: () -> T) : LazyValue<T>, Lazy<T> by lazy(initializer)
