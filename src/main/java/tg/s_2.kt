// Kotlin's EmptyList for Java callers (INSTANCE).
package tg

class s_2 private constructor() : List<Any?> by emptyList() {
    companion object {
        @JvmField
        val INSTANCE = s_2()
    }
}
