// Stand-in for a shortened androidx.core name: ContextCompat's lock object.
package v3

object ColorHolder {
    @JvmField
    val lock = Any()
}
