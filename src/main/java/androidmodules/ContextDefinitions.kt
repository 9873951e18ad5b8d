package androidmodules

import android.app.Application
import android.content.Context
import modules.DefinitionModule

/** Koin's androidContext module: (0) the Application, also as Context; (1) the Context only. */
class ContextDefinitions(private val context: Context, private val kind: Int) : (DefinitionModule) -> Unit {
    override fun invoke(module: DefinitionModule) {
        if (kind == 0) module.module.single<Application> { context as Application }
        module.module.single<Context> { context }
    }
}
