package tasks

import bootstrap.Startup

/** Loads the modules into the starting Koin (the timed load of the startup code; 25 is its only case). */
class LoadModulesTask(private val app: Startup, @Suppress("unused") private val index: Int, private val modules: List<*>) : () -> Unit {
    override fun invoke() = app.container.loadModules(modules, app.allowOverride)
}
