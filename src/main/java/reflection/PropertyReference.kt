// Stand-in for a shortened library name: kotlin.jvm.internal.PropertyReference1Impl.
package reflection

import kotlin.jvm.internal.PropertyReference1Impl

class PropertyReference(owner: Class<*>, name: String, signature: String) : PropertyReference1Impl(owner, name, signature, 0)
