package app.network

/** OkHttp's shared constants under the app's name. */
object NetworkConfig {
    @JvmField
    val EMPTY_BYTE_ARRAY: ByteArray = okhttp3.internal.EMPTY_BYTE_ARRAY
}
