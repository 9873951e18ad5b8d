// Kotlin's mapOf(vararg Pair) for Java callers (MapUtils.toMap), over key-value pairs (sg.KeyValuePair).
package dh

import sg.KeyValuePair

object MapUtils {
    @JvmStatic
    fun toMap(pairs: Array<KeyValuePair>): Map<Any?, Any?> = pairs.associate { it.first to it.second }
}
