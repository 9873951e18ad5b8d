// Kotlin's toMutableList for Java callers.
package tg

object q_2 {
    @JvmStatic
    fun <T> toMutableList(collection: Collection<T>): ArrayList<T> = ArrayList(collection)
}
