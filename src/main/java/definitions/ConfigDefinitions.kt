package definitions

import modules.DefinitionModule

/** The config module's declarations: app.ui.callbacks.ActionDispatcher's default case (the ConfigBridge single). */
class ConfigDefinitions(private val index: Int, private val configBridge: Any) : (DefinitionModule) -> Any? {
    override fun invoke(module: DefinitionModule): Any? = app.ui.callbacks.ActionDispatcher(index, configBridge).handle(module)
}
