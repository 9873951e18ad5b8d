// Stand-in for shortened kotlin names: a Lazy value (LazyValue) and a Lazy held by a fragment (LazyHolder).
package lazy

open class LazyValue<T>(lazy: Lazy<T>) : Lazy<T> by lazy

class LazyHolder<T>(lazy: Lazy<T>) : LazyValue<T>(lazy)
