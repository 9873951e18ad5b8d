/*
 * Lists the followers of the user's profile and removes them. The first page is fetched by user
 * id, and later pages by the URL that a page supplies. A removal answers with a Profile.
 */
package app.api

import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SportApi {
    @GET("profile/followers")
    suspend fun getFollowers(@Query("user_id") userId: String?): PagedCollection<Follower>

    @GET
    suspend fun getFollowersPage(@Url url: String): PagedCollection<Follower>

    @DELETE("profile/followers/{id}")
    suspend fun removeFollower(@Path("id") followerId: Long, @Query("user_id") userId: String?): Profile
}
