package definition

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin's BeanDefinition as the Java module code builds it (five arguments, primaryType read as a field). */
class Definition(
    scopeQualifier: Qualifier,
    @JvmField val primaryType: KClass<*>,
    qualifier: Qualifier?,
    definition: (Scope, ParametersHolder) -> Any?,
    kind: Kind,
) {
    @JvmField
    val bean = BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind)
}
