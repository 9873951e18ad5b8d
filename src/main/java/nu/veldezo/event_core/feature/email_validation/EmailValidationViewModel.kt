package nu.veldezo.event_core.feature.email_validation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthRepository
import app.auth2.ResendVerificationCall
import kotlinx.coroutines.launch
import util.dataOrNull
import util.runSafely

/** The address awaiting verification; the verification e-mail can be sent again. */
class EmailValidationViewModel(val email: String, private val authRepository: AuthRepository) : ViewModel() {
    /** True once the server accepted a resend, false when it failed. */
    val resent = MutableLiveData<Boolean>()

    fun resend() {
        viewModelScope.launch { resent.value = runSafely { ResendVerificationCall(authRepository, email)() }.dataOrNull() != null }
    }
}
