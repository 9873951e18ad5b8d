package app.repository

import app.api.LapApi
import app.dao.RaceDao
import app.dao.SplitDao

class RaceRepository(val lapApi: LapApi, val raceDao: RaceDao, val splitDao: SplitDao) {
    /** Part of the app's data sync; this repository keeps no server data of its own yet. */
    suspend fun sync() = Unit
}
