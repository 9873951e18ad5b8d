package startnumber

import analytics.AnalyticsTracker
import app.repository.ProfileRepository

/** Connects a start number to the profile and tracks the sheet's analytics. */
class StartNumberRepository(private val profileRepository: ProfileRepository, @JvmField val tracker: AnalyticsTracker) {
    suspend fun connect(startNumber: String) = profileRepository.connectStartNumber(startNumber.trim())
}
