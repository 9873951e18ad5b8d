// The owner producer of viewModels(ownerProducer): the owner the provider gives.
package observers

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val provider: () -> Any?, @Suppress("UNUSED_PARAMETER") index: Int) : () -> ViewModelStoreOwner {
    override fun invoke() = provider() as ViewModelStoreOwner
}
