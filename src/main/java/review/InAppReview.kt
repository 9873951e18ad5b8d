package review

import android.app.Activity
import android.content.DialogInterface
import androidx.core.content.edit
import com.google.android.play.core.review.ReviewManagerFactory
import common.AppGlobals
import java.util.concurrent.TimeUnit

interface InAppReviewDelegate

/** When the review prompt was last postponed in this session, or null. */
class ReviewCooldown {
    @JvmField
    var lastPrompt: Long? = null
}

/** Asks the user of [activity] for a store review, at most once per session. */
class InAppReviewDelegateImpl(@JvmField val activity: Activity) : InAppReviewDelegate {
    @JvmField
    var promptShown = false

    @JvmField
    val reviewCooldown = ReviewCooldown()
}

/** Review dialog buttons: case 0 starts the in-app review and never asks again, case 1 asks again in a week. */
class ReviewDialogClickListener(private val delegate: InAppReviewDelegateImpl, private val caseIndex: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val now = System.currentTimeMillis()
        if (caseIndex == 0) {
            AppGlobals.defaultPreferences.edit { putBoolean("review_dialog_shown", true) }
            val manager = ReviewManagerFactory.create(delegate.activity)
            manager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) manager.launchReviewFlow(delegate.activity, request.result)
            }
        } else {
            delegate.reviewCooldown.lastPrompt = now
            AppGlobals.defaultPreferences.edit { putLong("review_remind_later_time", now + TimeUnit.DAYS.toMillis(7)) }
        }
    }
}
