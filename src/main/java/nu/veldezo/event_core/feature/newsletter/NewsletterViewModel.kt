package nu.veldezo.event_core.feature.newsletter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ProfileRepository
import common.AppGlobals
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import util.dataOrNull

/** The newsletter question: the answer is saved to the profile; "later" postpones the reminder by a day. */
class NewsletterViewModel(private val profileRepository: ProfileRepository) : ViewModel() {
    /** True once the answer is stored, false when saving it failed. */
    val answered = MutableLiveData<Boolean>()

    fun answer(subscribe: Boolean) {
        viewModelScope.launch {
            val saved = profileRepository.updateNewsletter(subscribe).dataOrNull() != null
            if (saved) remindAfter(TimeUnit.DAYS.toMillis(365))
            answered.value = saved
        }
    }

    fun remindLater() = remindAfter(TimeUnit.DAYS.toMillis(1))

    private fun remindAfter(millis: Long) =
        AppGlobals.defaultPreferences.edit().putLong("newsletter_remind_later_time", System.currentTimeMillis() + millis).apply()
}
