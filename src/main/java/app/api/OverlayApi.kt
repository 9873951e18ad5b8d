package app.api

import nu.veldezo.event_core.data.model.SponsorCategory
import retrofit2.http.GET
import retrofit2.http.Path

interface OverlayApi {
    /** The event's map overlays. */
    @GET("events/{id}/overlays")
    suspend fun getOverlays(@Path("id") eventId: Long): List<Any>

    /** The event's sponsors by category. */
    @GET("events/{id}/sponsors")
    suspend fun getSponsors(@Path("id") eventId: Long): List<SponsorCategory>
}
