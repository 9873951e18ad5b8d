@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package injection

import logging.AppLogger
import modules.DefinitionModule
import org.koin.core.Koin

/** Koin as the startup code reads it: logger, registry and loadModules. */
class Container(private val koin: Koin) {
    @JvmField
    val logger = AppLogger(koin.logger)

    @JvmField
    val registry = InstanceRegistry(koin.instanceRegistry.instances)

    fun loadModules(modules: List<*>, allowOverride: Boolean) =
        koin.loadModules(modules.map { (it as DefinitionModule).module }, allowOverride)
}
