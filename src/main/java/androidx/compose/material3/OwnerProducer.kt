// Merged lambdas: a Function0 whose case picks the body.
package androidx.compose.material3

class OwnerProducer(private val arg: Any?, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // The owner producer of a fragment's viewModels(): the producer gives the ViewModelStoreOwner.
        18, 19, 29 -> (arg as () -> Any?).invoke()
        else -> throw IllegalStateException("case $index")
    }
}
