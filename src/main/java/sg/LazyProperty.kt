// Kotlin's SynchronizedLazyImpl for Java callers: a Lazy made from an initializer.
package sg

class LazyProperty<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
