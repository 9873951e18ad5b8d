package app.repository

import app.api.EventApi
import app.dao.LapDao
import app.dao.SessionDao
import app.dao.TeamDao
import app.json.JsonMoshi
import com.squareup.moshi.Types
import common.AppGlobals
import nu.veldezo.event_core.data.model.Event

class TimingRepository(
    val eventApi: EventApi,
    val lapDao: LapDao,
    val sessionDao: SessionDao,
    val teamDao: TeamDao,
    val moshi: JsonMoshi,
) {
    /** Caches the events themselves. */
    suspend fun saveItems(events: List<Event>) = lapDao.saveEvents(events)

    /** Keeps the loaded list, in its order, as the last result list. */
    fun saveResultList(events: List<Event>) {
        val type = Types.newParameterizedType(List::class.java, Event::class.java)
        val json = moshi.adapter<List<Event>>(type).toJson(events)
        AppGlobals.defaultPreferences.edit().putString(RESULT_LIST, json).apply()
    }

    companion object {
        const val RESULT_LIST = "result_list"
    }
}
