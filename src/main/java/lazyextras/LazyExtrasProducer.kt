// The creation extras of viewModels(): the lazily found owner's.
package lazyextras

import androidx.lifecycle.viewmodel.CreationExtras

class LazyExtrasProducer(owner: Lazy<*>, index: Int) : () -> CreationExtras by producers.ExtrasProducer(owner, index)
