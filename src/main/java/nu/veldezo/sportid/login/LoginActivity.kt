package nu.veldezo.sportid.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import app.auth2.EmailLoginCall
import app.auth2.PasswordResetCall
import com.mylaps.eventapp.quadcitiesmarathon.R
import org.koin.core.context.GlobalContext

/** Log in with e-mail and password; the session is kept by the auth repository. */
class LoginActivity : SignInActivity(listOf(R.string.profile_email, R.string.profile_password), R.string.profile_login) {
    /** "Forgot password?" asks the server to mail a reset link to the typed address and shows its answer. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        form.addView(Button(this).apply {
            setText(R.string.profile_forgot_password)
            setOnClickListener {
                send({ PasswordResetCall(GlobalContext.get().get(), fields[0].text.toString())() }) {
                    Toast.makeText(this@LoginActivity, R.string.profile_password_reset_sent, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    override suspend fun submit(values: List<String>): Intent {
        EmailLoginCall(GlobalContext.get().get(), values[0], values[1])()
        return Intent()
    }
}
