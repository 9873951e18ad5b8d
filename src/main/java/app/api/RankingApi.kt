package app.api

import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RankingApi {
    /** A page of race [raceId]'s ranking; [filters] are query, sport_type, gender, age_min, age_max and favourites. */
    @GET("races/{id}/rankings")
    suspend fun getRankings(@Path("id") raceId: Long, @Query("page") page: Int, @Query("user_id") userId: String?,
        @QueryMap filters: Map<String, String>): RankingPagedCollection

    @GET("events/{id}/rankings")
    suspend fun getEventRankings(@Path("id") eventId: Long): List<Ranking>

    /** The event's contact entries. */
    @GET("events/{id}/contacts")
    suspend fun getContacts(@Path("id") eventId: Long): List<nu.veldezo.event_core.data.model.ContactInfo>
}
