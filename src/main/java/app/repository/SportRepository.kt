package app.repository

import app.api.SportApi
import config.AppConfig
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.network.Resource
import util.runSafely

/** The signed-in profile's followers. */
class SportRepository(val sportApi: SportApi) {
    /** The first page of followers, or the page at [nextUrl]. */
    suspend fun getFollowers(nextUrl: String? = null): Resource<PagedCollection<Follower>> = runSafely {
        if (nextUrl == null) sportApi.getFollowers(AppConfig.userId()) else sportApi.getFollowersPage(nextUrl)
    }

    /** Stops [followerId] following the profile; the answer is the updated profile. */
    suspend fun removeFollower(followerId: Long): Resource<Profile> = runSafely { sportApi.removeFollower(followerId, AppConfig.userId()) }
}
