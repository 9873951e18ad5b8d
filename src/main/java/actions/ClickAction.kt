/*
 * Turns a list-row click into a confirmation dialog. For case 7 the target is the followers
 * fragment and the clicked value is the follower; confirming passes both to a DialogClickListener
 * with code 0, while the keep button only closes the dialog.
 */
package actions

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mylaps.eventapp.quadcitiesmarathon.R
import followers.DialogClickListener
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.feature.followers.FollowersFragment

/** Click callbacks of list rows; case 7: remove a follower of the followers screen after confirming. */
class ClickAction(private val index: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            7 -> {
                val fragment = target as FollowersFragment
                val follower = value as Follower
                // The message formats the follower's full name into the string resource.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.followers_remove_dialog_title)
                    .setMessage(fragment.getString(R.string.followers_remove_dialog_message, follower.fullName))
                    .setPositiveButton(R.string.followers_remove, DialogClickListener(fragment, 0, follower))
                    .setNegativeButton(R.string.followers_keep, null)
                    .show()
            }
            else -> throw IllegalStateException("case $index")
        }
    }
}
