/*
 * Base of the SportID sign-in screens. onCreate builds a vertical form with one EditText per hint
 * and a submit button, wrapped in a ScrollView. A tap runs the subclass's submit with the field
 * texts in hint order. A returned Intent ends the screen with RESULT_OK, while a failure shows its
 * message. Subclasses must call super.onCreate before touching fields, and may add views to form.
 */
package nu.veldezo.sportid.login

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.mylaps.eventapp.quadcitiesmarathon.R
import customization.ActivityCustomization
import kotlinx.coroutines.launch
import util.runSafely

/** A sign-in form: one field per hint (the password's hidden) and a button; [submit]'s answer finishes the screen with RESULT_OK, a failure shows its message. */
abstract class SignInActivity(private val hints: List<Int>, private val button: Int) : AppCompatActivity() {
    /**
     * The form is lazy so subclasses can add to the same layout from their own onCreate.
     */
    protected val form by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }
    protected lateinit var fields: List<EditText>

    abstract suspend fun submit(values: List<String>): Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val customization = intent.getSerializableExtra("extra_customization") as? ActivityCustomization
        // The first animation is the enter transition, and 0 means no exit animation.
        customization?.animations?.let { overridePendingTransition(it[0], 0) }
        // Only the field hinted profile_password is masked, and fields[i] always matches hints[i].
        fields = hints.map { hint -> EditText(this).apply { setHint(hint); if (hint == R.string.profile_password) inputType = PASSWORD; form.addView(this) } }
        form.addView(Button(this).apply {
            setText(button)
            customization?.let { backgroundTintList = ColorStateList.valueOf(it.themeColor) }
            setOnClickListener { send() }
        })
        setContentView(ScrollView(this).apply { addView(form) })
    }

    /** Runs [call]: its answer goes to [done], a failure shows its message. */
    protected fun <T> send(call: suspend () -> T, done: (T) -> Unit) = lifecycleScope.launch {
        val result = runSafely { call() }
        // The toast appears only when data is null, and it is empty when the error has no message.
        result.data?.let(done) ?: Toast.makeText(this@SignInActivity, result.error?.message.orEmpty(), Toast.LENGTH_LONG).show()
    }

    private fun send() = send({ submit(fields.map { it.text.toString() }) }) {
        setResult(RESULT_OK, it)
        finish()
    }

    private companion object {
        const val PASSWORD = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}
