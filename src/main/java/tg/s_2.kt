// Stand-in for a shortened kotlin name: EmptyList, whose instance is C.
package tg

class s_2 private constructor() : List<Any?> by emptyList() {
    companion object {
        @JvmField
        val C = s_2()
    }
}
