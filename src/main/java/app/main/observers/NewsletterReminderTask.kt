/*
 * Decides whether to prompt for the newsletter by setting showNewsletter to true. It returns early
 * when no token is stored, when no profile is fetched, or when the event settings are hidden. It
 * then requires the newsletter to be unanswered, the stored remind-later time to have passed, and
 * at least two minutes since startTime.
 */
package app.main.observers

import common.AppGlobals
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.concurrent.TimeUnit
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.sportid.data.model.AuthToken

suspend fun MainViewModel.newsletterReminder() {
    val session = AppGlobals.defaultPreferences.getString("token", null)?.let {
        AppGlobals.moshi.adapter(AuthToken::class.java).nullSafe().fromJson(it)
    }

    if (session == null) return
    val profile = profileRepository.fetchProfile() ?: return
    if (profile.eventSettings?.hidden == true) return
    val isNewsletterAnswered = profile.isNewsletterAnswered

    if (!isNewsletterAnswered) {
        val now = ZonedDateTime.now()
        // With no remind-later time stored, the default 0 maps to the epoch, so now is always
        // after it.
        val then = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(AppGlobals.defaultPreferences.getLong("newsletter_remind_later_time", 0L)),
            ZoneId.systemDefault()
        )

        if (now.isAfter(then)) {
            val millisInTwoMinutes = TimeUnit.MINUTES.toMillis(2)
            val timeSinceOpened = Date().time - startTime

            if (timeSinceOpened >= millisInTwoMinutes) {
                showNewsletter.value = true
            }
        }
    }
}
