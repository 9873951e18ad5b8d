// Stand-in for a shortened Kotlin name: SynchronizedLazyImpl, a Lazy made from an initializer.
package sg

class LazyProperty<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
