/*
 * Raises the loading flag, hides navigation on the held main activity if one is present, then
 * clears the flag again.
 */
package app.profile

import app.main.MainActivityHolder
import nu.veldezo.event_core.feature.profile.ProfileViewModel

class ProfileLoadingCoroutine(
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeSuspend() {
        viewModel.isLoading.value = true
        MainActivityHolder.activity?.viewModel?.setNavigationVisible(false)
        viewModel.isLoading.value = false
    }
}
