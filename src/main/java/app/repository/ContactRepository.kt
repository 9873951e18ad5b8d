package app.repository

import app.api.RankingApi
import app.dao.RankingDao

class ContactRepository(val rankingApi: RankingApi, val rankingDao: RankingDao) {
    /** Part of the app's data sync; this repository keeps no server data of its own yet. */
    suspend fun sync() = Unit
}
