package appmodules

import app.auth2.authModule
import modules.DefinitionModule

/** The app's Koin modules, loaded at start after the config module. */
object AppModules {
    @JvmField
    val all: List<DefinitionModule> = listOf(DefinitionModule(authModule))
}
