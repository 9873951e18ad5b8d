/*
 * Holds one live value per editable profile field. On creation, empty values are filled from the
 * cached profile, and values already set are kept. save checks the values its field needs: if any
 * is null or blank, it returns false and sends nothing. Otherwise it resets saved and launches
 * that field's save helper in viewModelScope. Avatar upload and profile refresh launch helpers the
 * same way, and startLoading and stopLoading drive the progress bar.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ProfileRepository
import editprofile.profileRefresh
import editprofile.saveCountry
import editprofile.saveDateOfBirth
import editprofile.saveEmail
import editprofile.saveGender
import editprofile.saveName
import editprofile.savePassword
import editprofile.saveRole
import editprofile.uploadAvatar
import java.time.LocalDate
import kotlinx.coroutines.launch
import nl.darkbyte.country_data.model.Country
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.model.Gender

/** Edit profile: each field is saved to the server on its own; [saved] turns true on success. */
class SettingsEditProfileViewModel(val profileRepository: ProfileRepository) : ViewModel() {
    /**
     * ROLE has no required value, so its save is never refused.
     */
    enum class Field { NAME, EMAIL, PASSWORD, COUNTRY, DATE_OF_BIRTH, GENDER, ROLE }

    val loading = MutableLiveData(false)
    val saved = MutableLiveData(false)
    val firstName = MutableLiveData<String?>(null)
    val lastName = MutableLiveData<String?>(null)
    val email = MutableLiveData<String?>(null)
    val oldPassword = MutableLiveData<String?>(null)
    val newPassword = MutableLiveData<String?>(null)
    @JvmField
    val country = MutableLiveData<Country?>(null)
    val dateOfBirth = MutableLiveData<LocalDate?>(null)
    @JvmField
    val gender = MutableLiveData<Gender?>(null)
    val role = MutableLiveData<ProfileRole?>(null)

    /**
     * The passwords and the role are never filled from the cache.
     */
    init {
        // The fields start from the cached profile (one the user set before it was read stays).
        fun <T> MutableLiveData<T?>.fill(cached: T?) { if (value == null) value = cached }
        viewModelScope.launch {
            // With no cached profile, every value stays null.
            profileRepository.profileDao.getProfile()?.let {
                firstName.fill(it.firstName)
                lastName.fill(it.lastName)
                email.fill(it.email)
                // A null nationality leaves the country null instead of wrapping it.
                country.fill(it.nationality?.let(::Country))
                dateOfBirth.fill(it.birthDate)
                gender.fill(it.gender)
            }
        }
    }

    fun startLoading() { loading.value = true }

    fun stopLoading() { loading.value = false }

    /** Saves [field]; false (nothing sent) when a value it needs is empty. */
    fun save(field: Field): Boolean {
        val needed = when (field) {
            Field.NAME -> listOf(firstName.value, lastName.value)
            Field.EMAIL -> listOf(email.value)
            Field.PASSWORD -> listOf(oldPassword.value, newPassword.value)
            Field.COUNTRY -> listOf(country.value)
            Field.DATE_OF_BIRTH -> listOf(dateOfBirth.value)
            Field.GENDER -> listOf(gender.value)
            Field.ROLE -> emptyList()
        }
        // Each value is checked through toString; for example, NAME with a first name set and a
        // null last name returns false.
        if (needed.any { it == null || it.toString().isBlank() }) return false
        // Resetting first means a later true reaches observers as a new change.
        saved.value = false
        viewModelScope.launch {
            when (field) {
                Field.NAME -> saveName()
                Field.EMAIL -> saveEmail()
                Field.PASSWORD -> savePassword()
                Field.COUNTRY -> saveCountry()
                Field.DATE_OF_BIRTH -> saveDateOfBirth()
                Field.GENDER -> saveGender()
                Field.ROLE -> saveRole()
            }
        }
        // True means a save was launched, not that the server accepted it.
        return true
    }

    fun upload(uri: Uri) = viewModelScope.launch { uploadAvatar(uri) }

    /**
     * onComplete is passed to the refresh helper; the fragments use it to show the saved toast.
     */
    fun refresh(onComplete: () -> Unit) = viewModelScope.launch { profileRefresh(onComplete) }
}
