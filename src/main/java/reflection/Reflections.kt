// Stand-in for a shortened kotlin name: kotlin.jvm.internal.Reflection.
package reflection

import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass

object Reflections {
    @JvmField
    val factory = ReflectionFactory()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> classOf(javaClass: Class<T>): KClass<T> = Reflection.getOrCreateKotlinClass(javaClass) as KClass<T>
}
