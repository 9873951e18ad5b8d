// Stand-in for a shortened library name: kotlin.jvm.internal.Reflection.
package gh

object Reflection {
    @JvmField
    val factory = reflection.ReflectionHelper.factory

    @JvmStatic
    fun <T : Any> getOrCreateKotlinClass(javaClass: Class<T>) = reflection.ReflectionHelper.getOrCreateKotlinClass(javaClass)
}
