/*
 * Registration form built on SignInActivity. It has six text fields (email, password, first name,
 * last name, date of birth, country) plus a gender spinner. Submit runs RegisterCall with these
 * values in its own argument order and returns the trimmed e-mail as extra_email.
 */
package nu.veldezo.sportid.register

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.view.isVisible
import app.auth2.RegisterCall
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.sportid.login.SignInActivity
import org.koin.core.context.GlobalContext

/** Create an account; the answer carries the address to confirm (extra_email). The country field hides with extra_hide_nationality. */
class RegisterActivity : SignInActivity(
    listOf(R.string.profile_email, R.string.profile_password, R.string.profile_first_name, R.string.profile_last_name, R.string.profile_date_of_birth, R.string.profile_country),
    R.string.profile_register,
) {
    /**
     * The spinner lists the enum constants by their toString, for example MALE.
     */
    private val gender by lazy { Spinner(this).apply { adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, Gender.values()) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The six EditTexts come first, so index 6 puts the spinner after the country field and
        // before the register button.
        form.addView(gender, fields.size)
        fields[5].isVisible = !intent.getBooleanExtra("extra_hide_nationality", false)
    }

    override suspend fun submit(values: List<String>): Intent {
        // Destructuring takes the first five values. The country is values[5], and it is passed
        // even when its field is hidden.
        val (email, password, firstName, lastName, dateOfBirth) = values
        RegisterCall(GlobalContext.get().get(), email, password, dateOfBirth, gender.selectedItem as Gender, values[5], firstName, lastName)()
        return Intent().putExtra("extra_email", email.trim())
    }

    companion object {
        /** Touched by the merged activity-result listener (UiEventDispatcher default) before it reads a result. */
        const val initMarker = 0
    }
}
