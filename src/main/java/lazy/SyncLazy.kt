// A synchronized Lazy made from an initializer.
package lazy

class SyncLazy<T>(initializer: () -> T) : LazyValue<T>(lazy(initializer))
