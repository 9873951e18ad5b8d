package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.CheckpointApi
import app.dao.AthleteDao
import app.dao.ShortcutDao
import config.AppConfig
import nu.veldezo.event_core.data.model.Shortcut
import util.runSafely

class ShortcutRepository(val checkpointApi: CheckpointApi, val athleteDao: AthleteDao, val shortcutDao: ShortcutDao) {
    private val shortcuts = MutableLiveData<List<Shortcut>>()

    fun observeShortcuts(): LiveData<List<Shortcut>> = shortcuts

    /** Fetches the shortcuts, caches each and publishes them; [time] is when the refresh was asked for. */
    suspend fun refresh(time: Long) = runSafely {
        checkpointApi.getShortcuts(AppConfig.userId()).onEach { shortcutDao.saveShortcut(it) }.also { shortcuts.postValue(it) }
    }
}
