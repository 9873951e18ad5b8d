// A Pair as the setup steps build it from Java.
package sg

class KeyValuePair(@JvmField val first: Any?, @JvmField val second: Any?)
