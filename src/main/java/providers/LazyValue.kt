// Stand-in for a shortened library name: kotlin.Lazy.
package providers

interface LazyValue<T> : Lazy<T>
