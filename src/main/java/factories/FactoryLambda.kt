package factories

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** A Koin definition lambda; case 12 gives back the captured instance (the ConfigBridge single). */
class FactoryLambda(@Suppress("unused") private val index: Int, private val instance: Any?) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = instance
}
