// Stand-in for a merged compiler lambda of viewModels(): the lazily found owner's creation extras.
package lazyextras

import androidx.lifecycle.viewmodel.CreationExtras

class LazyExtrasProducer(owner: Lazy<*>, index: Int) : () -> CreationExtras by producers.ExtrasProducer(owner, index)
