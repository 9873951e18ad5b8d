/*
 * Acts as the parent object that SubcomponentImpl instances hold: it keeps an AppModule, a
 * ModuleProvider and a reference to itself, and reports a fixed set of view model class names.
 * Each SubcomponentImpl takes a ComponentImpl in its constructor and stores it in its own
 * componentImpl field, so those objects reach these shared fields through it. Construction only
 * stores the two given dependencies; nothing is created lazily here.
 */
package app.di;

import com.google.common.collect.ImmutableSet;

import app.main.observers.MainActivity_GeneratedInjector;

/**
 * Among the implemented interfaces is a generated injector for MainActivity; besides
 * viewModelClassNames the class declares no methods of its own, so it adds no behaviour beyond the
 * stored fields and that set.
 */
public final class ComponentImpl implements lf.a_2, lf.h_2, mf.h_2, of.a_2, MainActivity_GeneratedInjector, cm.a_2 {
    public final AppModule appModule;
    /**
     * Always points back to this instance, giving the same field shape as
     * SubcomponentImpl.componentImpl, which holds the parent passed in instead.
     */
    public final ComponentImpl componentImpl;
    /**
     * Supplied by the caller, so its memoized instance provider is shared by everything that
     * reaches it through this component.
     */
    public final ModuleProvider moduleProvider;

    public ComponentImpl(AppModule appModule, ModuleProvider moduleProvider) {
        // Setting the self-reference first does no harm because no method runs during
        // construction; the fields are final, so each is assigned exactly once here, and none is
        // null-checked.
        this.componentImpl = this;
        this.appModule = appModule;
        this.moduleProvider = moduleProvider;
    }

    // Fully qualified class names of the view models known to this component.
    public final ImmutableSet viewModelClassNames() {
        // Uses Guava's overload that takes six elements plus a varargs array, so every name past
        // the sixth sits in the String array. Guava keeps insertion order, silently drops a
        // repeated name and throws NullPointerException for a null entry; the order matters only
        // when iterating, not for lookups.
        return ImmutableSet.of("nu.veldezo.event_core.feature.article.ArticleViewModel", "nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel", "nu.veldezo.event_core.feature.plus.compare.CompareSharedViewModel", "nu.veldezo.event_core.feature.plus.compare.CompareViewModel", "nu.veldezo.event_core.feature.contact.ContactViewModel", "nu.veldezo.event_core.feature.country_list.CountryListViewModel", new String[]{"nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel", "nu.veldezo.event_core.feature.event_detail.EventDetailViewModel", "nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel", "nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel", "nu.veldezo.event_core.feature.events_list.EventsListViewModel", "nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel", "nu.veldezo.event_core.feature.explore.ExploreViewModel", "nu.veldezo.event_core.feature.participants.FindParticipantsViewModel", "nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel", "nu.veldezo.event_core.feature.followers.FollowersViewModel", "nu.veldezo.event_core.feature.following.FollowingViewModel", "nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel", "nu.veldezo.event_core.feature.main.MainViewModel", "nu.veldezo.event_core.feature.newsletter.NewsletterViewModel", "nu.veldezo.event_core.feature.notifications.NotificationsViewModel", "nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameViewModel", "nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel", "nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleViewModel", "nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel", "nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel", "nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel", "nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel", "nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel", "nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel", "nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel", "nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileViewModel", "nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel", "nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel", "nu.veldezo.event_core.feature.profile.ProfileViewModel", "nu.veldezo.event_core.feature.program.ProgramViewModel", "nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailViewModel", "nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel", "nu.veldezo.event_core.feature.race_list.RaceListViewModel", "nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenViewModel", "nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayViewModel", "nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel", "nu.veldezo.event_core.feature.ranking.RankingViewModel", "nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel", "nu.veldezo.event_core.feature.qr.ScanQrViewModel", "nu.veldezo.event_core.feature.events_search.SearchEventsViewModel", "nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel", "nu.veldezo.event_core.feature.ranking.SearchRankingViewModel", "nu.veldezo.event_core.feature.selfie_action.ZenmeVexViewModel", "nu.veldezo.event_core.feature.selfie.SelfieViewModel", "nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel", "nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel", "nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel", "nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel", "nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel", "nu.veldezo.event_core.feature.settings.SettingsViewModel", "nu.veldezo.event_core.feature.share_result.ShareResultViewModel", "nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel", "nu.veldezo.event_core.feature.shortcut.ShortcutViewModel", "nu.veldezo.event_core.feature.sponsor.SponsorViewModel", "nu.veldezo.event_core.feature.timeline.TimelineViewModel", "nu.veldezo.event_core.feature.timetable.TimetableViewModel", "nu.veldezo.event_core.feature.tracking.TrackingViewModel", "nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragmentViewModel"});
    }
}
