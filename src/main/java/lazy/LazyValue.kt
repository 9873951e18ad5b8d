// Lazy values: a Lazy (LazyValue), a Lazy held by a fragment (LazyHolder) and one made from an initializer (LazyProvider).
package lazy

open class LazyValue<T>(lazy: Lazy<T>) : Lazy<T> by lazy

class LazyHolder<T>(lazy: Lazy<T>) : LazyValue<T>(lazy)

/** A Lazy made from an initializer (kotlin's SynchronizedLazyImpl). */
class LazyProvider<T>(initializer: () -> T) : LazyValue<T>(lazy(initializer))
