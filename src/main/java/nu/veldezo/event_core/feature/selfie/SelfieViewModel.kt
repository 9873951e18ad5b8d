package nu.veldezo.event_core.feature.selfie

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.TeamRepository
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.data.model.TeamSelfie
import selfie.OverlayFactory
import selfie.SelfieAnalytics
import selfie.loadSelfies
import selfie.overlaySelfie
import selfie.saveSelfie
import selfie.uploadSelfie

/** The selfie camera: the captured photo, its composed version, saving, sharing and uploading it, and the team's selfies. */
class SelfieViewModel(
    @JvmField val teamRepository: TeamRepository,
    @JvmField val analytics: SelfieAnalytics,
    profile: LiveData<Profile?>,
) : BaseViewModel() {
    @JvmField val participant = profile.map { it?.participant }
    @JvmField val capturedImage = MutableLiveData<Bitmap?>()

    /** The bottom preview shows the captured photo; clearing it returns to the camera. */
    @JvmField val previewItem = capturedImage
    @JvmField val overlays = MutableLiveData<List<SelfieOverlay>>()
    @JvmField val teamList = MutableLiveData<List<TeamSelfie>>()

    /** The team's selfies without those removed through the selfie action sheet. */
    @JvmField val selfies: LiveData<List<TeamSelfie>> = object : MediatorLiveData<List<TeamSelfie>>() {
        init {
            val update = { value = teamList.value?.filter { it.imageUrl !in teamRepository.removedSelfies.value.orEmpty() } }
            addSource(teamList) { update() }
            addSource(teamRepository.removedSelfies) { if (teamList.value != null) update() }
        }
    }
    @JvmField val processedBitmap = MutableLiveData<Bitmap?>()
    @JvmField val uploadSucceeded = MutableLiveData<Boolean>()
    @JvmField val shareEvent = MutableLiveData<Uri?>()
    @JvmField val saveEvent = MutableLiveData<Uri?>()
    @JvmField val errorEvent = MutableLiveData<Int?>()
    @JvmField var savedUri: Uri? = null
    @JvmField var allowedToUse = false
    @JvmField var overlay: SelfieOverlay? = null

    /** The looks of [event]: plain, tinted in its colour, and framed with the participant when it has selfie overlays. */
    fun configure(event: Event?) {
        overlays.value = listOf(SelfieOverlay(1), SelfieOverlay(2, event?.colorPrimary ?: "#1565C0"), SelfieOverlay(3, null, event?.selfieOverlayType != null))
        loadTeam()
    }

    fun loadTeam() = viewModelScope.launch { loadSelfies() }

    fun renderOverlay(photo: Bitmap, renderer: OverlayFactory): Bitmap = renderer.render(photo)

    fun applyFilter(context: Context, filter: String?): Bitmap? = filter?.let {
        Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888).apply { eraseColor(ColorUtils.setAlphaComponent(Color.parseColor(it), 0x40)) }
    }

    fun capture(context: Context, photo: Bitmap) {
        savedUri = null
        capturedImage.value = photo
        viewModelScope.launch { overlaySelfie(photo, OverlayFactory, context, overlay) }
    }

    /** Saves the composed selfie once, then hands its file Uri to [then]. */
    private fun saved(then: (Uri) -> Unit) = viewModelScope.launch {
        val uri = savedUri
        val bitmap = processedBitmap.value
        if (uri != null) then(uri) else if (bitmap != null) saveSelfie(bitmap, then)
    }

    fun share() = saved { shareEvent.value = it }

    fun save() = saved { saveEvent.value = it }

    fun upload() = saved { uri ->
        viewModelScope.launch {
            uploadSelfie(uri)
            if (uploadSucceeded.value != true) errorEvent.value = com.mylaps.eventapp.quadcitiesmarathon.R.string.selfie_upload_failed
        }
    }
}
