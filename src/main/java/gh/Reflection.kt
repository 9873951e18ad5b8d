// kotlin.jvm.internal.Reflection for Java callers, with its factory.
package gh

object Reflection {
    @JvmField
    val factory = kotlin.jvm.internal.ReflectionFactory()

    @JvmStatic
    fun <T : Any> getOrCreateKotlinClass(javaClass: Class<T>) = javaClass.kotlin
}
