package profile.setup.image

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel

/** The avatar step's upload starts: the screen shows its loader. */
internal fun ProfileSetupImageViewModel.showLoader() = loadingSource.setValue(true)

/** The avatar step's upload is over: the loader goes and the screen may go on. */
internal fun ProfileSetupImageViewModel.hideLoader() = loadingSource.setValue(false)
