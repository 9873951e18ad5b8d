package arrays

object ArrayConversions {
    @JvmStatic
    fun toList(array: Array<*>): List<*> = array.toList()
}
