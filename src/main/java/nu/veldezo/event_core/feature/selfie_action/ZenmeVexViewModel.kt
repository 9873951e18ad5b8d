package nu.veldezo.event_core.feature.selfie_action

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.TeamRepository

/** The selfie action sheet: shares a team selfie (saved to a file once) and tells whether a new selfie is available. Its jobs run off the main thread, so values are posted. */
class ZenmeVexViewModel(@JvmField val teamRepository: TeamRepository) : ViewModel() {
    @JvmField var selfieUri: Uri? = null
    @JvmField val selfieAvailable = MutableLiveData<Boolean>()
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val shareEvent = MutableLiveData<Uri>()

    fun prepare() = loading.postValue(true)

    /** Takes the selfie out of the team gallery on this device. */
    fun remove(imageUrl: String) = teamRepository.removeSelfie(imageUrl)

    fun onSelfieSaved() {
        loading.postValue(false)
        selfieUri?.let { shareEvent.postValue(it) }
    }
}
