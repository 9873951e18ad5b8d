package nu.veldezo.sportid.login

import android.content.Intent
import app.auth2.EmailLoginCall
import com.mylaps.eventapp.quadcitiesmarathon.R
import org.koin.core.context.GlobalContext

/** Log in with e-mail and password; the session is kept by the auth repository. */
class LoginActivity : SignInActivity(listOf(R.string.profile_email, R.string.profile_password), R.string.profile_login) {
    override suspend fun submit(values: List<String>): Intent {
        EmailLoginCall(GlobalContext.get().get(), values[0], values[1])()
        return Intent()
    }
}
