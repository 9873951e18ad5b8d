/*
 * Handles a dialog button tap by opening an email draft addressed to the support address, with a
 * subject built from the app name and a plain-text bug report as the body. The body is built in
 * order: app and device details, then event details if an event is loaded, then profile details if
 * a profile was given, and last a block of prompts with blank lines for the user to answer. The
 * user then picks the mail app from a system chooser.
 */
package app.feedback

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import nl.darkbyte.country_data.model.Country
import config.AppConfig
import feedback.FeedbackHelper
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.data.model.Profile
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class BugReportClickListener(
    val owner: BugReporter,
    val context: Context,
    val profile: Profile?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, while the
        // recipient goes in EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(FeedbackHelper.SUPPORT_EMAIL))
            putExtra(
                Intent.EXTRA_SUBJECT,
                context.getString(R.string.feedback_report_bug_subject, context.getString(R.string.app_name))
            )
        }
        // trimMargin strips each line up to and including its leading '|', and the appended
        // newline keeps the next section on its own line; the environment word has its first
        // letter raised, giving "Production".
        var text = """
            |App information 
            |––––––––
            |App Name: ${context.getString(R.string.app_name)} 
            |App Version: 7.2
            |App Build: 44267
            |Environment: ${"production".replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                Locale.ROOT) else it.toString() }} 
            |Device: ${Build.MANUFACTURER}, ${Build.MODEL}
            |System Version: Android SDK ${Build.VERSION.SDK_INT}
            |––––––––––––––––––––––––––––––""".trimMargin() + "\n"
        // This section is added only when the config holds an event value.
        AppConfig.event.value?.let { event ->
            val eventCity = event.city ?: ""
            // A missing country falls back to Country("xx"), so the line always has
            // a code.
            val eventCountry = (event.country ?: Country("xx")).code
            // The start date is formatted as day-month-year with two-digit day and month, in the
            // device's time zone; a missing date leaves the line empty.
            val eventStartDate = event.startDate?.format(DateTimeFormatter.ofPattern("dd-MM-yyyy").withZone(ZoneId.systemDefault())) ?: ""
            text += """
                |Event: ${AppConfig.eventName()}
                |Event City: $eventCity
                |Event Country: $eventCountry
                |Event Start Date: $eventStartDate
                |––––––––––––––––––––––––––––––""".trimMargin() + "\n"
        }

        // The user section appears only when a profile was passed in; a participant without a
        // start number gives an empty value.
        profile?.let { profileData ->
            val name = profileData.displayName
            val startNumber = profileData.participant?.startNumber ?: ""
            val profileId = profileData.id
            text += """
                |User: $name
                |Profile ID: $profileId
                |Start Number: $startNumber
                |––––––––––––––––––––––––––––––""".trimMargin() + "\n"
        }

        // This block is left untrimmed here, and its empty lines give the user room to write
        // answers under each question.
        text += """
            |
            |${context.getString(R.string.feedback_report_bug_screen_question)}
            |
            |
            |${context.getString(R.string.feedback_report_bug_action_question)}
            |
            |
            |${context.getString(R.string.feedback_report_bug_describe_question)}
            |
            |
        """


        // The final trimMargin removes this last block's indentation and '|' margins; earlier
        // lines have no leading '|' and stay as they are.
        intent.putExtra(Intent.EXTRA_TEXT, text.trimMargin())

        context.startActivity(Intent.createChooser(intent, context.getString(R.string.general_select_app)))
    }
}
