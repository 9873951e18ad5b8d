package spread

/** Kotlin's SpreadBuilder with its list open: items, then addSpread(array). */
class SpreadList(size: Int) {
    @JvmField
    val items = ArrayList<Any?>(size)

    fun addSpread(array: Array<*>) {
        items.addAll(array)
    }
}
