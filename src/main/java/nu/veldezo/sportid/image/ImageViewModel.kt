package nu.veldezo.sportid.image

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthRepository
import image.ui.uploadImage
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The upload of the image screen: loading while it runs, then success or an error message (held as errorState until cleared). */
class ImageViewModel : ViewModel() {
    enum class Type { USER_PHOTO, LOCATION_PHOTO }

    val authRepository: AuthRepository = GlobalContext.get().get()
    lateinit var type: Type
    var locationId = -1L

    val loading = MutableLiveData(false)
    val success = MutableLiveData(false)
    val errorMessage = MutableLiveData<Int>()
    val errorState: MutableLiveData<Any?> = MediatorLiveData<Any?>().apply { addSource(errorMessage) { value = it } }

    fun prepare() { loading.value = true }

    fun finish() { loading.value = false }

    fun upload(uri: Uri) = viewModelScope.launch { uploadImage(uri) }
}
