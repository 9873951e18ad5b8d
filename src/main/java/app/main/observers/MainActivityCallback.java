/*
 * Runs one of sixteen main-screen observer callbacks plus a fallback, chosen by the case index
 * fixed at construction, each time an observed value is emitted. The branches resume or start Play
 * in-app updates, launch coroutines for startup state, favourites and participant loading, rebuild
 * the bottom navigation, assign compare colours, navigate for onboarding steps and notification
 * actions, push profile details to Firebase Analytics and Bugsnag, show network errors, offer an
 * in-app review and toggle the bottom bar container. Every branch reads its state from the wrapped
 * activity (nav controller, view model, updateType, intentLauncher, review delegate) or from
 * shared globals such as AppConfig and the default preferences. No state is kept between calls
 * apart from the two final fields.
 */
package app.main.observers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.collections.CollectionsKt;
import androidx.compose.ui.node.SortComparator;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelKt;


import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.User;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.SetUserPropertyTask;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mylaps.eventapp.quadcitiesmarathon.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.chrono.ChronoZonedDateTime;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.NotificationAction;
import nu.veldezo.event_core.data.model.OnboardingPart;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.data.model.StartupState;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.plus.compare.CompareSharedViewModel;
import nu.veldezo.shared.analytics.Analytics;
import nu.veldezo.shared.data.model.Gender;
import nu.veldezo.shared.data.model.NetworkError;

import analytics.AnalyticsTracker;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import compare.CompareState;
import config.AppConfig;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import directions.EventDirections;
import directions.FlagDirections;
import directions.RaceDirections;
import directions.SimpleDirections;
import errors.NetworkErrorHandler;
import extensions.ExtensionUtils;
import androidx.core.app.NotificationManagerCompat;
import messages.ErrorMessage;
import androidx.navigation.NavController;
import androidx.navigation.ActionOnlyNavDirections;
import main.SessionTracker;
import common.AppGlobals;
import kotlin.Unit;
import review.InAppReviewDelegate;
import review.InAppReviewDelegateImpl;
import review.ReviewDialogClickListener;
import app.util.AppUtils;

/**
 * Observer callbacks of {@link MainActivity}; the case index selects which callback runs.
 */
public final class MainActivityCallback implements Function1 {
    /**
     * Values 0 to 15 pick a named branch; any other value, negative ones included, falls to the
     * default branch, which expects a FrameLayout.
     */
    public final int caseIndex;
    /**
     * Every branch acts on this activity, so it is held for as long as the callback is.
     */
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * value is cast to the type its branch expects, so passing the wrong type throws
     * ClassCastException. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object value) {
        Unit unitResult = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (caseIndex) {
            case 0:
                AppUpdateInfo updateInfo = (AppUpdateInfo) value;
                // Only an update that is already in progress and was triggered by the app is
                // resumed. The flow is restarted with the activity's own updateType, and its
                // result goes back through intentLauncher.
                if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    AppUpdateOptions options = AppUpdateOptions.defaultOptions(mainActivity.updateType);
                    AppUpdateManagerFactory.create(mainActivity).startUpdateFlowForResult(updateInfo, mainActivity.intentLauncher, options);
                }
                return unitResult;
            case 1:
                StartupState startupState = (StartupState) value;
                Lifecycle.State state = Lifecycle.State.STARTED;
                // The startup state is not handled inline: it is handed, with
                // Lifecycle.State.STARTED and the activity, to StartupStateBlock, which runs as a
                // coroutine in the activity's lifecycle scope.
                ExtensionUtils.launch(AppUtils.getOrCreateLifecycleScope(mainActivity), null, null, new StartupStateBlock(mainActivity, state, null, mainActivity, startupState), 3);
                return unitResult;
            case 2:
                Event event = (Event) value;
                mainActivity.setupBottomNavigation(event);
                return unitResult;
            case 3:
                List<Participant> participants = (List<Participant>) value;
                CompareSharedViewModel compareSharedViewModel = mainActivity.getCompareSharedViewModel();
                CompareState compareState = compareSharedViewModel.compareState;
                LinkedHashMap assignments = compareState.assignments;
                // Clearing first makes the colour index restart at zero on each emission and drops
                // participants absent from the new list.
                assignments.clear();
                // Sorting first ties each participant's colour to the comparator's order rather
                // than to the order of the incoming list, so the same set of participants gets the
                // same colours whatever order it arrives in.
                Iterable sortedParticipants = CollectionsKt.sortedWith(participants, new SortComparator(15));
                // Colours are handed out from the palette in turn, wrapping around when it runs out.
                for (Object participant : sortedParticipants) {
                    int size = assignments.size();
                    List palette = compareState.palette;
                    // The index is the map size before this put. With a palette of 3 and four
                    // participants, sizes 0, 1, 2 and 3 give palette positions 0, 1, 2 and 0. A
                    // duplicate id replaces its entry without growing the map, so the next
                    // participant reuses that index. An empty palette makes the modulo throw
                    // ArithmeticException.
                    assignments.put(((Participant) participant).id, palette.get(size % palette.size()));
                }
                return unitResult;
            case 4:
                NavController navController0 = mainActivity.getNavController();
                ExtensionUtils.navigate(navController0, new SimpleDirections());
                return unitResult;
            case 5:
                NavController navController1 = mainActivity.getNavController();
                ExtensionUtils.navigate(navController1, new FlagDirections(false, false));
                return unitResult;
            case 6:
                OnboardingPart part = (OnboardingPart) value;
                ActionOnlyNavDirections navigationAction = null;
                // Only the keys "first" and "second" lead anywhere; any other key leaves
                // navigationAction null and nothing happens. A null key throws
                // NullPointerException, since a Java string switch calls hashCode on it.
                switch (part.getKey()) {
                    case "first":
                        navigationAction = new ActionOnlyNavDirections(R.id.action_global_onboardingRoleFragment);
                        break;
                    case "second":
                        navigationAction = new ActionOnlyNavDirections(R.id.action_global_profileSetupFragment);
                        break;
                    default:
                        break;
                }
                if (navigationAction != null) {
                    ExtensionUtils.navigate(mainActivity.getNavController(), navigationAction);
                }
                return unitResult;
            case 7:
                // value is ignored. The bottom navigation is rebuilt from the event the provider
                // currently holds.
                mainActivity.setupBottomNavigation((Event) AppConfig.eventProvider.currentEvent());
                return unitResult;
            case 8:
                // Pushes the sign-in state and profile details to analytics and crash reporting.
                Profile profile = (Profile) value;
                MainViewModel viewModel = mainActivity.getViewModel();
                // The event_id property is sent only while an event is active and an id is known;
                // otherwise the property is left as it was.
                boolean eventActive = AppConfig.isEventActive();
                SessionTracker sessionTracker = viewModel.sessionTracker;
                if (eventActive) {
                    Long eventId = AppConfig.getEventId();
                    if (eventId != null) {
                        String eventIdText = eventId.toString();
                        // Each property is sent only when FIREBASE is in the provider list. The
                        // list built here contains just FIREBASE, so this check, and each later
                        // one like it, always passes.
                        List providers = CollectionsKt.listOf(Analytics.Provider.FIREBASE);
                        AnalyticsTracker analyticsTracker = sessionTracker.analyticsTracker;
                        if (providers.contains(Analytics.Provider.FIREBASE)) {
                            FirebaseAnalytics firebaseAnalytics = analyticsTracker.firebaseAnalytics;
                            MeasurementClient measurementClient = new MeasurementClient(firebaseAnalytics);
                            measurementClient.enqueue(new SetUserPropertyTask(measurementClient, null, "event_id", eventIdText, false));
                        }
                    }
                }
                // signed_in is the text "true" or "false" depending on whether a profile was
                // emitted, and it is sent even when the profile is null.
                String signedIn = String.valueOf(profile != null);
                Analytics.Provider provider = Analytics.Provider.FIREBASE;
                List providers = CollectionsKt.listOf(provider);
                AnalyticsTracker analyticsTracker = sessionTracker.analyticsTracker;
                if (providers.contains(provider)) {
                    FirebaseAnalytics firebaseAnalytics = analyticsTracker.firebaseAnalytics;
                    MeasurementClient measurementClient = new MeasurementClient(firebaseAnalytics);
                    measurementClient.enqueue(new SetUserPropertyTask(measurementClient, null, "signed_in", signedIn, false));
                }
                if (profile != null) {
                    String userId = String.valueOf(profile.id);
                    String displayName = profile.getDisplayName();
                    // The crash reporter's user is set only after Bugsnag has been started;
                    // calling it earlier is skipped rather than queued.
                    if (Bugsnag.isStarted()) Bugsnag.setUser(userId, profile.email, displayName);
                    User user = new User(userId, profile.email, displayName);
                    LocalDate birthDate = profile.birthDate;
                    // Period counts whole years, so a birth date 30 years and 11 months back gives
                    // "30". With no birth date the Integer is null and String.valueOf turns it
                    // into the text "null", not a null value.
                    String age = String.valueOf(birthDate != null
                            ? Integer.valueOf(Period.between(birthDate, LocalDate.now()).getYears()) : null);
                    List providers3 = CollectionsKt.listOf(Analytics.Provider.FIREBASE);
                    boolean firebaseEnabled = providers3.contains(Analytics.Provider.FIREBASE);
                    FirebaseAnalytics firebaseAnalytics = analyticsTracker.firebaseAnalytics;
                    if (firebaseEnabled) {
                        MeasurementClient measurementClient = new MeasurementClient(firebaseAnalytics);
                        measurementClient.enqueue(new SetUserPropertyTask(measurementClient, null, "age", age, false));
                    }
                    Gender gender = profile.gender;
                    // Unlike age, a missing gender reaches the property as a real null rather than
                    // the text "null".
                    String genderKey = gender != null ? gender.getKey() : null;
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient = new MeasurementClient(firebaseAnalytics);
                        measurementClient.enqueue(new SetUserPropertyTask(measurementClient, null, "gender", genderKey, false));
                    }
                    String nationality = profile.nationality;
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient = new MeasurementClient(firebaseAnalytics);
                        measurementClient.enqueue(new SetUserPropertyTask(measurementClient, null, "nationality", nationality, false));
                    }
                    String isPrivate = String.valueOf(Boolean.valueOf(profile.isPrivate));
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient = new MeasurementClient(firebaseAnalytics);
                        measurementClient.enqueue(new SetUserPropertyTask(measurementClient, null, "is_private_account", isPrivate, false));
                    }
                    EventSettings eventSettings = profile.eventSettings;
                    ProfileRole role;
                    if (eventSettings != null) {
                        role = eventSettings.role;
                    } else {
                        role = null;
                    }
                    // The role stays null when there are no event settings or no role, and is then
                    // sent as null.
                    String eventRole = null;
                    if (role != null) {
                        String roleName = role.name();
                        if (roleName != null) {
                            eventRole = roleName.toLowerCase(Locale.ROOT);
                        }
                    }
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient = new MeasurementClient(firebaseAnalytics);
                        measurementClient.enqueue(new SetUserPropertyTask(measurementClient, null, "event_role", eventRole, false));
                    }
                    // Each of the three opt-in flags reports "false" when the profile has no event
                    // settings, so absence and an explicit opt-out look the same.
                    String newsletter = String.valueOf(Boolean.valueOf(eventSettings != null ? eventSettings.newsletter : false));
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient = new MeasurementClient(firebaseAnalytics);
                        measurementClient.enqueue(new SetUserPropertyTask(measurementClient, null, "event_newsletter", newsletter, false));
                    }
                    String generalUpdates = String.valueOf(Boolean.valueOf(eventSettings != null ? eventSettings.generalUpdates : false));
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient = new MeasurementClient(firebaseAnalytics);
                        measurementClient.enqueue(new SetUserPropertyTask(measurementClient, null, "event_general_updates", generalUpdates, false));
                    }
                    String trackingUpdates = String.valueOf(Boolean.valueOf(eventSettings != null ? eventSettings.trackingUpdates : false));
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient = new MeasurementClient(firebaseAnalytics);
                        measurementClient.enqueue(new SetUserPropertyTask(measurementClient, null, "event_tracking_updates", trackingUpdates, false));
                    }
                }
                // Notification settings are synced whenever an event is active, whether or not a
                // profile was emitted.
                if (AppConfig.isEventActive()) {
                    mainActivity.getViewModel().syncNotificationSettings(NotificationManagerCompat.from(mainActivity));
                }
                return unitResult;
            case 9:
                NetworkError error = (NetworkError) value;
                // Circuit-breaker errors open their own dialog and return early, so no error
                // message is shown for them.
                if (NetworkErrorHandler.isCircuitBreakerError(error)) {
                    NavController navController = mainActivity.getNavController();
                    navController.navigate(R.id.action_global_circuitBreakerDialogFragment);
                    return unitResult;
                }
                String message = error.getMessage(mainActivity);
                // An error whose message resolves to null is dropped silently.
                if (message != null) {
                    ErrorMessage errorMessage = new ErrorMessage(mainActivity);
                    errorMessage.setMessage(message);
                    errorMessage.show();
                }
                return unitResult;
            case 10:
                // value is ignored. Any emission closes the activity.
                mainActivity.finish();
                return unitResult;
            case 11:
                NotificationAction action = (NotificationAction) value;
                // There are four handled kinds. Passed opens the race screen with the participant
                // and event ids. Finished loads the participant in the view model's scope instead
                // of navigating here. OfficialResults opens the ranking list, and Article opens
                // the event screen for that article. Any other subtype throws
                // NoWhenBranchMatchedException.
                if (action instanceof NotificationAction.Passed) {
                    NavController navController2 = mainActivity.getNavController();
                    NotificationAction.Passed raceNotificationAction = (NotificationAction.Passed) action;
                    ExtensionUtils.navigate(navController2, new RaceDirections(raceNotificationAction.participantId, raceNotificationAction.eventId));
                } else if (action instanceof NotificationAction.Finished) {
                    MainViewModel mainViewModel = mainActivity.getViewModel();
                    ExtensionUtils.launch(ViewModelKt.getViewModelScope(mainViewModel), null, null, new LoadParticipantTask(mainViewModel, ((NotificationAction.Finished) action).participantId, null), 3);
                } else if (action instanceof NotificationAction.OfficialResults) {
                    NavController navController3 = mainActivity.getNavController();
                    navController3.navigate(R.id.action_global_ranking_list);
                } else {
                    if (!(action instanceof NotificationAction.Article)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    NavController navController4 = mainActivity.getNavController();
                    ExtensionUtils.navigate(navController4, new EventDirections(((NotificationAction.Article) action).articleId));
                }
                return unitResult;
            case 12:
                Participant participant = (Participant) value;
                // The participant builds its own detail action, so the destination is decided by
                // Participant, not here.
                ExtensionUtils.navigate(mainActivity.getNavController(), participant.toDetailAction());
                return unitResult;
            case 13:
                Boolean favourite = (Boolean) value;
                // The new favourite flag is handled in a coroutine in the activity's lifecycle
                // scope, not on the emitting call.
                ExtensionUtils.launch(AppUtils.getOrCreateLifecycleScope(mainActivity), null, null, new FavouriteChangedBlock(mainActivity, favourite, null), 3);
                return unitResult;
            case 14:
                // Asks for an in-app review once a participant qualifies, unless already shown or postponed.
                List<Participant> participants2 = (List<Participant>) value;
                // A List is always a Collection, so this is just an early return for an empty
                // list.
                if ((participants2 instanceof java.util.Collection) && participants2.isEmpty()) {
                    return unitResult;
                }
                Iterator iterator = participants2.iterator();
                while (iterator.hasNext()) {
                    // The first participant with a known gender qualifies. The method returns
                    // right after that check, whether or not the dialog appears, so later
                    // participants are never looked at.
                    if (((Participant) iterator.next()).gender != null) {
                        InAppReviewDelegate inAppReviewDelegate = mainActivity.inAppReviewDelegate;
                        InAppReviewDelegateImpl inAppReviewDelegateImpl = (InAppReviewDelegateImpl) inAppReviewDelegate;
                        // A review is offered only if it has not been shown since this delegate
                        // was created, the cooldown holds no last prompt, the preference says it
                        // was never shown, and the remind-later time has passed.
                        if (!inAppReviewDelegateImpl.promptShown && inAppReviewDelegateImpl.reviewCooldown.lastPrompt == null) {
                            SharedPreferences sharedPreferences = AppGlobals.defaultPreferences;
                            if (!sharedPreferences.getBoolean("review_dialog_shown", false)) {
                                ChronoZonedDateTime now = java.time.ZonedDateTime.now();
                                // With no stored remind-later time the default 0 maps to the
                                // epoch, so the time check passes at once.
                                long remindLaterTime = sharedPreferences.getLong("review_remind_later_time", 0L);
                                java.time.ZonedDateTime remindLater = java.time.ZonedDateTime.ofInstant(Instant.ofEpochMilli(remindLaterTime), ZoneId.systemDefault());
                                if (now.isAfter(remindLater)) {
                                    // The flag is set before show() so that further emissions
                                    // during this run cannot stack a second dialog.
                                    inAppReviewDelegateImpl.promptShown = true;
                                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(inAppReviewDelegateImpl.activity);
                                    dialog.setTitle(R.string.in_app_review_dialog_title);
                                    dialog.setMessage(R.string.in_app_review_dialog_message);
                                    // The listeners differ only by index, 0 for the positive
                                    // button and 1 for the negative; ReviewDialogClickListener
                                    // decides what each one stores or does.
                                    dialog.setPositiveButton(R.string.in_app_review_dialog_positive, new ReviewDialogClickListener(inAppReviewDelegateImpl, 0));
                                    dialog.setNegativeButton(R.string.in_app_review_dialog_negative, new ReviewDialogClickListener(inAppReviewDelegateImpl, 1));
                                    dialog.show();
                                }
                            }
                        }
                        return unitResult;
                    }
                }
                return unitResult;
            case 15:
                AppUpdateInfo updateInfo2 = (AppUpdateInfo) value;
                // The flow starts only when both checks pass. An updateType other than 0 or 1
                // leaves typeAllowed false, so no update flow is started.
                boolean available = updateInfo2.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
                int updateType = mainActivity.updateType;
                boolean typeAllowed = false;
                // FLEXIBLE and IMMEDIATE are the Play Core constants 0 and 1. Each type is checked
                // against the matching default options, and the same updateType is then used to
                // start the flow.
                if (updateType != AppUpdateType.FLEXIBLE) {
                    if (updateType == AppUpdateType.IMMEDIATE) {
                        typeAllowed = updateInfo2.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
                    }
                } else {
                    typeAllowed = updateInfo2.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
                }
                if (available && typeAllowed) {
                    AppUpdateOptions options2 = AppUpdateOptions.defaultOptions(updateType);
                    AppUpdateManagerFactory.create(mainActivity).startUpdateFlowForResult(updateInfo2, mainActivity.intentLauncher, options2);
                }
                return unitResult;
            default:
                // This branch runs for any caseIndex outside 0 to 15, and a value of any other
                // type throws ClassCastException.
                FrameLayout frameLayout = (FrameLayout) value;
                // A hidden bar is GONE, so it takes no layout space.
                frameLayout.setVisibility(mainActivity.isBottomNavVisible() ? View.VISIBLE : View.GONE);
                return unitResult;
        }
    }
}
