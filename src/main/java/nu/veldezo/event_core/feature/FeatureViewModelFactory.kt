/*
 * Creates each feature ViewModel by matching the requested class exactly and calling its
 * constructor with dependencies taken from the app component's providers. Each call first fetches
 * the timing and location repositories, then fetches whatever the matching branch needs, casting
 * each provider result to the expected type. Screens that read arguments get a SavedStateHandle
 * built from the creation extras, and two constructors take one argument resolved from Koin's
 * global context. A class with no branch throws IllegalArgumentException, and the result is cast
 * back to the requested type before it is returned.
 */
package nu.veldezo.event_core.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.api.CheckpointApi
import app.dao.AthleteDao
import app.di.ComponentImpl
import app.repository.CheckpointRepository
import app.repository.LocationRepository
import app.repository.NotificationsRepository
import app.repository.ParticipantRepository
import app.repository.PassingRepository
import app.repository.ProfileRepository
import app.repository.ShortcutRepository
import app.repository.TimingRepository
import analytics.AnalyticsTracker
import app.repository.SportRepository
import followingview.FollowingTracker
import nu.veldezo.event_core.feature.followers.FollowersViewModel
import nu.veldezo.event_core.feature.following.FollowingViewModel
import nu.veldezo.event_core.data.db.EventDatabase
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel
import nu.veldezo.event_core.feature.events_list.EventsListViewModel
import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel
import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel
import nu.veldezo.event_core.feature.qr.ScanQrViewModel
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

/** Builds the feature screens' view models from the app component's providers. */
class FeatureViewModelFactory(private val component: ComponentImpl) : ViewModelProvider.Factory {
    /**
     * ViewModelProvider calls this when the owner has no stored instance of modelClass. The extras
     * carry the owner's default arguments and saved state, which createSavedStateHandle turns into
     * a handle for the branches that need one.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val appModule = component.appModule
        // Both repositories are fetched on every call, even for branches that use neither, such as
        // CircuitBreakerDialogViewModel. If a provider yields some other type, the cast throws
        // ClassCastException before any ViewModel is built.
        val timing = appModule.timingRepositoryProvider.get() as TimingRepository
        // settings holds the LocationRepository and is passed to the onboarding, timeline,
        // settings and profile setup view models.
        val settings = appModule.locationRepositoryProvider.get() as LocationRepository
        // when compares modelClass with ==, so only the exact class matches. A subclass or an
        // unlisted class falls through to the else branch.
        val viewModel: ViewModel = when (modelClass) {
            // Besides the timing repository, the events list takes the passing repository, and the
            // overview at the next branch takes the profile repository.
            EventsListViewModel::class.java -> EventsListViewModel(timing, appModule.passingRepositoryProvider.get() as PassingRepository)
            EventsOverviewViewModel::class.java -> EventsOverviewViewModel(timing, appModule.profileRepositoryProvider.get() as ProfileRepository)
            // A new ShortcutRepository is built for this ViewModel from the checkpoint API, the
            // athlete DAO and the event database's shortcut DAO, not taken from a provider. The
            // handle is passed whole, so the ViewModel reads its own arguments.
            TimelineViewModel::class.java -> TimelineViewModel(
                extras.createSavedStateHandle(),
                timing,
                appModule.profileRepositoryProvider.get() as ProfileRepository,
                settings,
                ShortcutRepository(
                    appModule.checkpointApiProvider.get() as CheckpointApi,
                    appModule.athleteDaoProvider.get() as AthleteDao,
                    (appModule.databaseProvider.get() as EventDatabase).shortcutDao(),
                ),
                appModule.notificationsRepositoryProvider.get() as NotificationsRepository,
            )
            // Profile creation during onboarding needs only the location repository.
            OnboardingCreateProfileViewModel::class.java -> OnboardingCreateProfileViewModel(settings)
            // The notifications screen takes only the notifications repository.
            nu.veldezo.event_core.feature.notifications.NotificationsViewModel::class.java ->
                nu.veldezo.event_core.feature.notifications.NotificationsViewModel(appModule.notificationsRepositoryProvider.get() as NotificationsRepository)
            // Has no constructor arguments, so nothing from the component is used.
            CircuitBreakerDialogViewModel::class.java -> CircuitBreakerDialogViewModel()
            // The id comes from the saved-state key article_id, and a missing key gives 0.
            // ArticleViewModel then queries that id; if no row has id 0, the query finds nothing
            // and article emits null.
            nu.veldezo.event_core.feature.article.ArticleViewModel::class.java -> nu.veldezo.event_core.feature.article.ArticleViewModel(
                extras.createSavedStateHandle().get<Long>("article_id") ?: 0L, appModule.databaseProvider.get() as EventDatabase)
            // participantId is set after construction from the key participantId, which is camel
            // case unlike article_id. A missing key gives 0.
            FollowPinCodeViewModel::class.java -> FollowPinCodeViewModel(appModule.checkpointRepositoryProvider.get() as CheckpointRepository)
                .apply { participantId = extras.createSavedStateHandle().get<Long>("participantId") ?: 0L }
            // QR scanning takes only the participant repository.
            ScanQrViewModel::class.java -> ScanQrViewModel(appModule.participantRepositoryProvider.get() as ParticipantRepository)
            // Followers takes only the sport repository.
            FollowersViewModel::class.java -> FollowersViewModel(appModule.sportRepositoryProvider.get() as SportRepository)
            // A new FollowingTracker wraps the analytics tracker for each FollowingViewModel
            // built.
            FollowingViewModel::class.java -> FollowingViewModel(
                appModule.checkpointRepositoryProvider.get() as CheckpointRepository,
                FollowingTracker(appModule.analyticsTrackerProvider.get() as AnalyticsTracker),
            )
            // The whole handle is passed, so the ViewModel reads its own arguments.
            ParticipantDetailViewModel::class.java ->
                ParticipantDetailViewModel(extras.createSavedStateHandle(), appModule.checkpointRepositoryProvider.get() as CheckpointRepository)
            // The fully qualified names here are the same RaceRepository and CheckpointRepository
            // types used elsewhere. A new FindParticipantsAnalytics wraps the analytics tracker.
            nu.veldezo.event_core.feature.participants.FindParticipantsViewModel::class.java ->
                nu.veldezo.event_core.feature.participants.FindParticipantsViewModel(
                    appModule.raceRepositoryProvider.get() as app.repository.RaceRepository,
                    appModule.checkpointRepositoryProvider.get() as app.repository.CheckpointRepository,
                    appModule.profileRepositoryProvider.get() as ProfileRepository,
                    participantsui.FindParticipantsAnalytics(appModule.analyticsTrackerProvider.get() as analytics.AnalyticsTracker),
                )
            // Participant search takes only the checkpoint repository.
            nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel::class.java ->
                nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel(appModule.checkpointRepositoryProvider.get() as app.repository.CheckpointRepository)
            // The second argument is resolved from Koin's global context by the parameter's type.
            // Koin must already be started, or GlobalContext.get throws IllegalStateException.
            nu.veldezo.event_core.feature.profile.ProfileViewModel::class.java ->
                nu.veldezo.event_core.feature.profile.ProfileViewModel(appModule.profileRepositoryProvider.get() as ProfileRepository, org.koin.core.context.GlobalContext.get().get())
            nu.veldezo.event_core.feature.newsletter.NewsletterViewModel::class.java ->
                nu.veldezo.event_core.feature.newsletter.NewsletterViewModel(appModule.profileRepositoryProvider.get() as ProfileRepository)
            // The profile repository is fetched twice: once for the ViewModel and once inside the
            // StartNumberRepository built here together with the analytics tracker.
            nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel::class.java ->
                nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel(
                    appModule.profileRepositoryProvider.get() as ProfileRepository,
                    startnumber.StartNumberRepository(appModule.profileRepositoryProvider.get() as ProfileRepository, appModule.analyticsTrackerProvider.get() as AnalyticsTracker),
                )
            // Settings gets the profile repository and the location repository held in settings.
            nu.veldezo.event_core.feature.settings.SettingsViewModel::class.java ->
                nu.veldezo.event_core.feature.settings.SettingsViewModel(appModule.profileRepositoryProvider.get() as ProfileRepository, settings)
            nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel::class.java ->
                nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel(appModule.profileRepositoryProvider.get() as ProfileRepository)
            // The profile setup steps from here on use the profile repository, except the GPS and
            // notifications steps. The steps given a SavedStateHandle also get the owner's
            // arguments.
            nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel::class.java ->
                nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel(appModule.profileRepositoryProvider.get() as ProfileRepository, settings)
            nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel::class.java ->
                nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel(extras.createSavedStateHandle(), appModule.profileRepositoryProvider.get() as ProfileRepository)
            // The GPS step takes only the handle.
            nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel::class.java ->
                nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel(extras.createSavedStateHandle())
            // The notifications step takes no arguments.
            nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel::class.java ->
                nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel()
            nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel::class.java ->
                nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel(extras.createSavedStateHandle(), appModule.profileRepositoryProvider.get() as ProfileRepository)
            nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel::class.java ->
                nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel(appModule.profileRepositoryProvider.get() as ProfileRepository)
            nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileViewModel::class.java ->
                nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileViewModel(extras.createSavedStateHandle(), appModule.profileRepositoryProvider.get() as ProfileRepository)
            // A new RankingFilterAnalytics wraps the analytics tracker alongside the ranking
            // repository.
            nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel::class.java ->
                nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel(
                    appModule.rankingRepositoryProvider.get() as app.repository.RankingRepository,
                    rankingfilter.RankingFilterAnalytics(appModule.analyticsTrackerProvider.get() as AnalyticsTracker),
                )
            // Ranking search takes the ranking and race repositories.
            nu.veldezo.event_core.feature.ranking.SearchRankingViewModel::class.java -> nu.veldezo.event_core.feature.ranking.SearchRankingViewModel(
                appModule.rankingRepositoryProvider.get() as app.repository.RankingRepository, appModule.raceRepositoryProvider.get() as app.repository.RaceRepository)
            // Compare takes a handle plus the profile, checkpoint and race repositories; replay,
            // at the next branch, takes the same without profile.
            nu.veldezo.event_core.feature.plus.compare.CompareViewModel::class.java -> nu.veldezo.event_core.feature.plus.compare.CompareViewModel(
                extras.createSavedStateHandle(), appModule.profileRepositoryProvider.get() as ProfileRepository,
                appModule.checkpointRepositoryProvider.get() as CheckpointRepository, appModule.raceRepositoryProvider.get() as app.repository.RaceRepository)
            nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayViewModel::class.java -> nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayViewModel(
                extras.createSavedStateHandle(), appModule.checkpointRepositoryProvider.get() as CheckpointRepository,
                appModule.raceRepositoryProvider.get() as app.repository.RaceRepository)
            // The full-screen replay takes no arguments.
            nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenViewModel::class.java ->
                nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenViewModel()
            // The onboarding role and profile QR screens each take only the profile repository.
            nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleViewModel::class.java ->
                nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleViewModel(appModule.profileRepositoryProvider.get() as ProfileRepository)
            nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel::class.java ->
                nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel(appModule.profileRepositoryProvider.get() as ProfileRepository)
            // The email argument is required. If the extras hold no email key, !! throws
            // NullPointerException. The second argument comes from Koin's global context, as it
            // does for ProfileViewModel.
            nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel::class.java ->
                nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel(extras.createSavedStateHandle().get<String>("email")!!, org.koin.core.context.GlobalContext.get().get())
            // Ranking takes the race and ranking repositories and a new RankingAnalytics around
            // the analytics tracker.
            nu.veldezo.event_core.feature.ranking.RankingViewModel::class.java -> nu.veldezo.event_core.feature.ranking.RankingViewModel(
                appModule.raceRepositoryProvider.get() as app.repository.RaceRepository, appModule.rankingRepositoryProvider.get() as app.repository.RankingRepository,
                rankings.RankingAnalytics(appModule.analyticsTrackerProvider.get() as AnalyticsTracker),
            )
            // Job E: share result
            nu.veldezo.event_core.feature.share_result.ShareResultViewModel::class.java ->
                nu.veldezo.event_core.feature.share_result.ShareResultViewModel(extras.createSavedStateHandle(), appModule.checkpointRepositoryProvider.get() as CheckpointRepository)
            // Job D: tracking, timetable
            nu.veldezo.event_core.feature.tracking.TrackingViewModel::class.java -> nu.veldezo.event_core.feature.tracking.TrackingViewModel(
                extras.createSavedStateHandle().get<Long>("participant_id") ?: -1L, appModule.profileRepositoryProvider.get() as ProfileRepository,
                appModule.checkpointRepositoryProvider.get() as CheckpointRepository, appModule.gpsLiveTrackingRepositoryProvider.get() as app.repository.GpsLiveTrackingRepository,
                appModule.passingRepositoryProvider.get() as PassingRepository, appModule.raceRepositoryProvider.get() as app.repository.RaceRepository)
            // The timetable takes a handle plus the race and waypoint repositories.
            nu.veldezo.event_core.feature.timetable.TimetableViewModel::class.java -> nu.veldezo.event_core.feature.timetable.TimetableViewModel(
                extras.createSavedStateHandle(), appModule.raceRepositoryProvider.get() as app.repository.RaceRepository,
                appModule.waypointRepositoryProvider.get() as app.repository.WaypointRepository)
            // Job B: saved events, event detail
            nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel::class.java -> nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel(timing)
            // Event detail takes a handle, the timing repository fetched at the top, and the
            // checkpoint and race repositories.
            nu.veldezo.event_core.feature.event_detail.EventDetailViewModel::class.java -> nu.veldezo.event_core.feature.event_detail.EventDetailViewModel(
                extras.createSavedStateHandle(), timing, appModule.checkpointRepositoryProvider.get() as CheckpointRepository,
                appModule.raceRepositoryProvider.get() as app.repository.RaceRepository)
            // Job C: selfie, selfie action
            nu.veldezo.event_core.feature.selfie.SelfieViewModel::class.java -> nu.veldezo.event_core.feature.selfie.SelfieViewModel(
                appModule.teamRepositoryProvider.get() as app.repository.TeamRepository, selfie.SelfieAnalytics(appModule.analyticsTrackerProvider.get() as AnalyticsTracker),
                (appModule.profileRepositoryProvider.get() as ProfileRepository).observeProfile())
            // ZenmeVexViewModel takes only the team repository.
            nu.veldezo.event_core.feature.selfie_action.ZenmeVexViewModel::class.java ->
                nu.veldezo.event_core.feature.selfie_action.ZenmeVexViewModel(appModule.teamRepositoryProvider.get() as app.repository.TeamRepository)
            // Job A: explore
            nu.veldezo.event_core.feature.explore.ExploreViewModel::class.java -> nu.veldezo.event_core.feature.explore.ExploreViewModel(
                timing, appModule.contactRepositoryProvider.get() as app.repository.ContactRepository, appModule.raceRepositoryProvider.get() as app.repository.RaceRepository,
                ShortcutRepository(appModule.checkpointApiProvider.get() as CheckpointApi, appModule.athleteDaoProvider.get() as AthleteDao, (appModule.databaseProvider.get() as EventDatabase).shortcutDao()),
                appModule.notificationsRepositoryProvider.get() as NotificationsRepository, appModule.profileRepositoryProvider.get() as ProfileRepository, null)
            else -> throw IllegalArgumentException("No factory for " + modelClass.name)
        }
        // Class.cast returns null only for a null argument, and viewModel is never null here, so
        // the !! does not throw. cast throws ClassCastException only if a branch built a type
        // other than the one it matched.
        return modelClass.cast(viewModel)!!
    }
}
