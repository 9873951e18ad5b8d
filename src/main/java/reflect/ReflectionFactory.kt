// Stand-in for a shortened library name: kotlin.jvm.internal.Reflection.
package reflect

object ReflectionFactory {
    @JvmField
    val factory = reflection.ReflectionHelper.factory

    @JvmStatic
    fun <T : Any> getOrCreateKotlinClass(javaClass: Class<T>) = reflection.ReflectionHelper.getOrCreateKotlinClass(javaClass)
}
