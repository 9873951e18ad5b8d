package moduledsl

import modules.DefinitionModule
import org.koin.core.module.Module

/** Koin's module { } for the Java startup code: [declare] receives the module. */
object ModuleFactory {
    @JvmStatic
    fun module(declare: (DefinitionModule) -> Any?): DefinitionModule = DefinitionModule(Module()).also { declare(it) }
}
