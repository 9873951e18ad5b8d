// Stand-in for a shortened kotlin static: toMutableList (F0).
package tg

object q_2 {
    @JvmStatic
    fun <T> F0(collection: Collection<T>): ArrayList<T> = ArrayList(collection)
}
