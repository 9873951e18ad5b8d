/*
 * Builds the main activity's view models from the app component's providers, and Hilt_MainActivity
 * returns a new instance of it as its default factory. create takes three repositories up front,
 * then picks a view model by exact class. MainViewModel gets a saved-state handle from the extras,
 * repositories from the providers, and new RaceDataSync, SponsorRepository, TrackingController and
 * SessionTracker objects. CompareSharedViewModel gets a new CompareState. The result is cast back
 * to the requested type.
 */
package main

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ComponentImpl
import app.json.JsonMoshi
import app.repository.CheckpointRepository
import app.repository.ContactRepository
import app.repository.GpsLiveTrackingRepository
import app.repository.LapRepository
import app.repository.LocationRepository
import app.repository.NotificationsRepository
import app.repository.OverlayRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.repository.RankingRepository
import app.repository.SponsorRepository
import app.repository.TimingRepository
import app.tracking.RaceDataSync
import compare.CompareState
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.plus.compare.CompareSharedViewModel
import sync.TrackingController

/** Builds the main activity's view models from the component's providers. */
class MainViewModelFactory(private val component: ComponentImpl) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val module = component.appModule
        // These three objects are taken once and go both to MainViewModel and to the RaceDataSync
        // inside it, so both hold the same references.
        val profiles = module.profileRepositoryProvider.get() as ProfileRepository
        // The value passed as participants comes from the checkpoint provider, typed
        // CheckpointRepository.
        val participants = module.checkpointRepositoryProvider.get() as CheckpointRepository
        val notifications = module.notificationsRepositoryProvider.get() as NotificationsRepository
        // Classes are matched by equality, so a subclass of a listed view model reaches the else
        // branch and throws IllegalArgumentException.
        val viewModel: ViewModel = when (modelClass) {
            MainViewModel::class.java -> MainViewModel(
                extras.createSavedStateHandle(),
                module.lapRepositoryProvider.get() as LapRepository,
                profiles,
                participants,
                module.timingRepositoryProvider.get() as TimingRepository,
                notifications,
                module.locationRepositoryProvider.get() as LocationRepository,
                module.gpsLiveTrackingRepositoryProvider.get() as GpsLiveTrackingRepository,
                RaceDataSync(
                    profiles,
                    module.overlayRepositoryProvider.get() as OverlayRepository,
                    module.raceRepositoryProvider.get() as RaceRepository,
                    participants,
                    module.rankingRepositoryProvider.get() as RankingRepository,
                    notifications,
                    module.contactRepositoryProvider.get() as ContactRepository,
                    SponsorRepository(module.overlayApiProvider.get() as app.api.OverlayApi),
                ),
                TrackingController(),
                module.moshiProvider.get() as JsonMoshi,
                SessionTracker(module.analyticsTrackerProvider.get() as AnalyticsTracker),
            )
            CompareSharedViewModel::class.java -> CompareSharedViewModel(CompareState())
            else -> throw IllegalArgumentException("No factory for " + modelClass.name)
        }
        // Class.cast would throw on a mismatch, which the branches above rule out; the !! turns
        // its platform-typed result into a non-null T.
        return modelClass.cast(viewModel)!!
    }
}
