package nu.veldezo.shared.data.model

/** One page of a paged API list. */
data class PagedCollection<T>(
    @JvmField val items: List<T>,
    @JvmField val pagination: Pagination? = null,
) {
    /** URL of the next page, or null on the last one. */
    val nextPage: String? get() = pagination?.links?.next
}
