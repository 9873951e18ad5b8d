// What runs after a screen's reload; the kind picks the body.
package actions

import nu.veldezo.event_core.feature.profile.ProfileFragment

class ProfileRetryAction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() = when (kind) {
        // After signing in: the profile's events and results of the new account.
        21 -> (target as ProfileFragment).viewModel.loadContent()
        else -> throw IllegalStateException("case $kind")
    }
}
