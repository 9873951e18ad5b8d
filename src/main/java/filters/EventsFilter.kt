package filters

/** The events list's search and filter choices; empty fields do not filter. */
data class EventsFilter(
    val query: String? = null,
    val sport: String? = null,
    val state: String? = null,
) {
    /** Query parameters of the events request. */
    fun toQuery(): Map<String, String> = listOfNotNull(
        query?.takeIf { it.isNotBlank() }?.let { "search" to it.trim() },
        sport?.let { "sport" to it },
        state?.let { "state" to it },
    ).toMap()
}
