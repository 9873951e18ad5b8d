// androidx.navigation's NavArgsLazy (args class with a static fromBundle).
package f5

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import kotlin.reflect.KClass

class i_2<Args : NavArgs>(navArgsClass: KClass<Args>, argumentProducer: () -> Bundle) : Lazy<Args> by NavArgsLazy(navArgsClass, argumentProducer)
