// kotlin.jvm.internal.Reflection for Java callers, with its factory.
package gh

object Reflection {
    @JvmField
    val factory = reflection.ReflectionHelper.factory

    @JvmStatic
    fun <T : Any> getOrCreateKotlinClass(javaClass: Class<T>) = reflection.ReflectionHelper.getOrCreateKotlinClass(javaClass)
}
