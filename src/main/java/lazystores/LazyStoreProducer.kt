// The store producer of viewModels(): the lazily found owner's ViewModelStore.
package lazystores

import androidx.lifecycle.ViewModelStore

class LazyStoreProducer(owner: Lazy<*>, index: Int) : () -> ViewModelStore by producers.StoreProducer(owner, index)
