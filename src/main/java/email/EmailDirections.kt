package email

import android.os.Bundle
import com.mylaps.eventapp.quadcitiesmarathon.R
import androidx.navigation.NavDirections

/** To the e-mail validation screen for [email] (a fresh registration or an unverified login). */
data class EmailDirections(val email: String) : NavDirections {
    override val actionId get() = R.id.action_global_emailValidationFragment
    override val arguments get() = Bundle().apply { putString("email", email) }
}

object EmailRequestIds {
    @JvmField
    val id = R.id.action_global_emailValidationFragment
}
