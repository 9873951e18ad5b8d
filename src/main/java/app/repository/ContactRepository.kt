package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.RankingApi
import app.dao.RankingDao
import config.AppConfig
import nu.veldezo.event_core.data.model.ContactInfo
import util.runSafely

class ContactRepository(val rankingApi: RankingApi, val rankingDao: RankingDao) {
    /** Part of the app's data sync: the current event's contacts again. */
    suspend fun sync() { fetchContacts() }

    private val contacts = MutableLiveData<List<ContactInfo>>()

    fun observeContacts(): LiveData<List<ContactInfo>> = contacts

    /** The current event's contacts; a success is published to [observeContacts]. */
    suspend fun fetchContacts() = runSafely { rankingApi.getContacts(AppConfig.getEventId() ?: 0L).also { contacts.postValue(it) } }
}
