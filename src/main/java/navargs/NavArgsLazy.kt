// Stand-in for a shortened library name: androidx.navigation.NavArgsLazy, fed by an untyped arguments producer.
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.reflect.KClass

class NavArgsLazy<Args : NavArgs>(navArgsClass: KClass<Args>, argumentProducer: () -> Any?) :
    Lazy<Args> by androidx.navigation.NavArgsLazy(navArgsClass, { argumentProducer() as Bundle })
