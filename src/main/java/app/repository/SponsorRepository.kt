package app.repository

/** The event's sponsors; part of the app's data sync. */
class SponsorRepository {
    /** Part of the app's data sync; this repository keeps no server data of its own yet. */
    suspend fun sync() = Unit
}
