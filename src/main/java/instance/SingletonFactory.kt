package instance

import definition.Definition
import org.koin.core.instance.SingleInstanceFactory

/** Koin's SingleInstanceFactory of a [Definition]. */
class SingletonFactory(definition: Definition) {
    @JvmField
    val factory = SingleInstanceFactory(definition.bean)
}
