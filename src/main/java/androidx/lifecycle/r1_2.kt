// Stand-in for a shortened androidx.lifecycle name: SavedStateHandle with a = its values by key, b(key) = get, d(key, v) = set.
package androidx.lifecycle

class r1_2(@JvmField val handle: SavedStateHandle) {
    @JvmField
    val a: Map<String, Any?> = handle.keys().associateWith { handle.get<Any?>(it) }

    fun <T> b(key: String): T? = handle[key]

    fun d(key: String, value: Any?) = handle.set(key, value)
}
