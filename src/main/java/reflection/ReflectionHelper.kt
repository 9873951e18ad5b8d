// Stand-in for a shortened library name: kotlin.jvm.internal.Reflection.
package reflection

import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass

object ReflectionHelper {
    @JvmField
    val factory = ReflectionFactory()

    @JvmStatic
    fun <T : Any> getOrCreateKotlinClass(javaClass: Class<T>): KClass<T> = javaClass.kotlin

    @JvmStatic
    fun <T : Any> classOf(javaClass: Class<T>): KClass<T> = javaClass.kotlin
}
