// ContextCompat's lock object.
package v3

object ColorHolder {
    @JvmField
    val lock = Any()
}
