// Stand-in for kotlin.SynchronizedLazyImpl under its shortened name.
package sg

class m_2<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
