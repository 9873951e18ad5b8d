package nu.veldezo.sportid.data.model

/** A SportID location; `image` is the URL of its uploaded picture. */
data class Location(
    @JvmField val id: Long,
    @JvmField val image: String? = null,
)
