// Stand-ins for shortened kotlin names: kotlin.jvm.internal.Reflection (Reflection) and a PropertyReference1Impl made from owner, name and signature.
package reflection

object Reflection {
    @JvmField
    val factory = ReflectionHelper.factory

    @JvmStatic
    fun <T : Any> getOrCreateKotlinClass(javaClass: Class<T>) = ReflectionHelper.getOrCreateKotlinClass(javaClass)
}

class PropertyReference1Impl(owner: Class<*>, name: String, signature: String) : kotlin.jvm.internal.PropertyReference1Impl(owner, name, signature, 0)
