package app.main.observers;

import android.content.SharedPreferences;
import android.widget.FrameLayout;

import androidx.camera.extensions.internal.sessionprocessor.ListUtils;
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
import callbacks.ActionHandler;
import collections.CollectionUtils;
import compare.CompareState;
import config.AppConfig;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import directions.EventDirections;
import directions.FlagDirections;
import directions.NavGraphIds;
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
public final class MainActivityCallback implements ActionHandler {
    /**
     * Selects the branch in invoke. Values 0 to 15 have their own branch, and any other value
     * falls to the last branch, which expects a FrameLayout.
     */
    public final int caseIndex;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * p0 is cast to the type its branch expects, so passing the wrong type throws
     * ClassCastException. Every branch returns UnitResult.INSTANCE.
     */
    @Override
    public final Object invoke(Object p0) {
        Unit unitResult = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (caseIndex) {
            case 0:
                AppUpdateInfo it = (AppUpdateInfo) p0;
                int i = MainActivity.FLEXIBLE_UPDATE_TYPE;
                // Unlike case 15, this starts the flow on the availability value alone, without
                // asking getAvailableUpdate whether the current update type is allowed.
                if (it.updateAvailability() == 3) {
                    AppUpdateOptions build = AppUpdateOptions.defaultOptions(mainActivity.updateType);
                    AppUpdateManagerFactory.create(mainActivity).startUpdateFlowForResult(it, mainActivity.intentLauncher, build);
                }
                return unitResult;
            case 1:
                StartupState startupState = (StartupState) p0;
                int i2 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                Lifecycle.State state = Lifecycle.State.STARTED;
                // The block receives the activity, the STARTED state and the startup state, and
                // runs in the activity's lifecycle scope.
                ExtensionUtils.launch(AppUtils.getOrCreateLifecycleScope(mainActivity), null, null, new StartupStateBlock(mainActivity, state, null, mainActivity, startupState), 3);
                return unitResult;
            case 2:
                Event it2 = (Event) p0;
                int i3 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                mainActivity.setupBottomNavigation(it2);
                return unitResult;
            case 3:
                List<Participant> participants = (List<Participant>) p0;
                int i4 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                CompareSharedViewModel compareSharedViewModel = mainActivity.getCompareSharedViewModel();
                CompareState participantColors = compareSharedViewModel.compareState;
                LinkedHashMap linkedHashMap = participantColors.assignments;
                // Clearing first drops colours left from an earlier list. The map size then acts
                // as the counter for the next palette slot.
                linkedHashMap.clear();
                // Colours follow this sorted order rather than the input order, so the same set of
                // participants gets the same colours whatever order they arrive in.
                Iterable participants2 = CollectionUtils.sortedBy(participants, new SortComparator(15));
                // Colours are handed out from the palette in turn, wrapping around when it runs out.
                for (Object p : participants2) {
                    // With a palette of 4, the fifth participant gets index 4 % 4 = 0, the same
                    // colour as the first. A repeated id overwrites its entry without growing the
                    // map, so the next participant reuses that index. An empty palette would make
                    // the modulo throw ArithmeticException.
                    int size = linkedHashMap.size();
                    List palette = participantColors.palette;
                    linkedHashMap.put(((Participant) p).id, palette.get(size % palette.size()));
                }
                return unitResult;
            case 4:
                int i5 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                NavController navController0 = mainActivity.getNavController();
                int navGraph = NavGraphIds.DEFAULT;
                ExtensionUtils.navigate(navController0, new SimpleDirections());
                return unitResult;
            case 5:
                int i6 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                NavController navController1 = mainActivity.getNavController();
                int navGraph2 = NavGraphIds.DEFAULT;
                ExtensionUtils.navigate(navController1, new FlagDirections(false, false));
                return unitResult;
            case 6:
                OnboardingPart part = (OnboardingPart) p0;
                int i7 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                ActionOnlyNavDirections navigationAction = null;
                // Only First and Second lead somewhere. Any other part leaves navigationAction
                // null, and nothing happens.
                switch (part.getKey()) {
                    case "first":
                        int navGraph3 = NavGraphIds.DEFAULT;
                        navigationAction = new ActionOnlyNavDirections(R.id.action_global_onboardingRoleFragment);
                        break;
                    case "second":
                        int navGraph4 = NavGraphIds.DEFAULT;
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
                int i8 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                // p0 is ignored. The bottom navigation is rebuilt from the event the provider
                // currently holds.
                mainActivity.setupBottomNavigation((Event) AppConfig.eventProvider.currentEvent());
                return unitResult;
            case 8:
                // Pushes the sign-in state and profile details to analytics and crash reporting.
                Profile profile = (Profile) p0;
                int i9 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                MainViewModel viewModel = mainActivity.getViewModel();
                boolean eventActive = AppConfig.isEventActive();
                SessionTracker sessionTracker = viewModel.sessionTracker;
                // event_id is only sent when an event is active and its id is known. Otherwise any
                // earlier value is left untouched.
                if (eventActive) {
                    Long eventId = AppConfig.getEventId();
                    if (eventId != null) {
                        String value = eventId.toString();
                        List providers = ListUtils.listOf(Analytics.Provider.FIREBASE);
                        AnalyticsTracker analyticsTracker = sessionTracker.analyticsTracker;
                        if (providers.contains(Analytics.Provider.FIREBASE)) {
                            FirebaseAnalytics firebaseAnalytics = analyticsTracker.firebaseAnalytics;
                            MeasurementClient measurementClient = new MeasurementClient(firebaseAnalytics);
                            measurementClient.enqueue(new SetUserPropertyTask(measurementClient, null, "event_id", value, false));
                        }
                    }
                }
                // Sent for every emission, including a null profile, as the text "true" or
                // "false".
                String valueOf = String.valueOf(profile != null);
                Analytics.Provider provider = Analytics.Provider.FIREBASE;
                List providers2 = ListUtils.listOf(provider);
                AnalyticsTracker analyticsTracker2 = sessionTracker.analyticsTracker;
                if (providers2.contains(provider)) {
                    FirebaseAnalytics firebaseAnalytics2 = analyticsTracker2.firebaseAnalytics;
                    MeasurementClient measurementClient2 = new MeasurementClient(firebaseAnalytics2);
                    measurementClient2.enqueue(new SetUserPropertyTask(measurementClient2, null, "signed_in", valueOf, false));
                }
                // The remaining properties and the crash-reporting user are only set when signed
                // in. This callback never resets them when the profile becomes null.
                if (profile != null) {
                    String userId = String.valueOf(profile.id);
                    String displayName = profile.getDisplayName();
                    if (Bugsnag.isStarted()) Bugsnag.setUser(userId, profile.email, displayName);
                    User user = new User(userId, profile.email, displayName);
                    // The user is stored before observers are notified, so they see the new user.
                    LocalDate birthDate = profile.birthDate;
                    // Period counts completed years, so a birthday one day away gives one year
                    // less than the difference of the calendar years. A null birthDate makes
                    // String.valueOf produce the text "null", not a null value.
                    String age = String.valueOf(birthDate != null
                            ? Integer.valueOf(Period.between(birthDate, LocalDate.now()).getYears()) : null);
                    List providers3 = ListUtils.listOf(Analytics.Provider.FIREBASE);
                    boolean firebaseEnabled = providers3.contains(Analytics.Provider.FIREBASE);
                    FirebaseAnalytics firebaseAnalytics3 = analyticsTracker2.firebaseAnalytics;
                    if (firebaseEnabled) {
                        MeasurementClient measurementClient3 = new MeasurementClient(firebaseAnalytics3);
                        measurementClient3.enqueue(new SetUserPropertyTask(measurementClient3, null, "age", age, false));
                    }
                    Gender gender = profile.gender;
                    // Unlike age, a missing gender is passed on as a real null.
                    String genderKey = gender != null ? gender.getKey() : null;
                    if (ListUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient4 = new MeasurementClient(firebaseAnalytics3);
                        measurementClient4.enqueue(new SetUserPropertyTask(measurementClient4, null, "gender", genderKey, false));
                    }
                    String nationality = profile.nationality;
                    if (ListUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient5 = new MeasurementClient(firebaseAnalytics3);
                        measurementClient5.enqueue(new SetUserPropertyTask(measurementClient5, null, "nationality", nationality, false));
                    }
                    String isPrivate = String.valueOf(Boolean.valueOf(profile.isPrivate));
                    if (ListUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient6 = new MeasurementClient(firebaseAnalytics3);
                        measurementClient6.enqueue(new SetUserPropertyTask(measurementClient6, null, "is_private_account", isPrivate, false));
                    }
                    EventSettings eventSettings = profile.eventSettings;
                    ProfileRole role;
                    if (eventSettings != null) {
                        role = eventSettings.role;
                    } else {
                        role = null;
                    }
                    String eventRole = null;
                    if (role != null) {
                        String roleName = role.name();
                        if (roleName != null) {
                            // Locale.ROOT keeps the lowercase role name the same on every device
                            // locale. For example, a Turkish locale would otherwise turn "I" into
                            // a dotless "ı".
                            eventRole = roleName.toLowerCase(Locale.ROOT);
                        }
                    }
                    if (ListUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient7 = new MeasurementClient(firebaseAnalytics3);
                        measurementClient7.enqueue(new SetUserPropertyTask(measurementClient7, null, "event_role", eventRole, false));
                    }
                    // A missing eventSettings is reported as "false" for this and the two update
                    // flags below.
                    String newsletter = String.valueOf(Boolean.valueOf(eventSettings != null ? eventSettings.newsletter : false));
                    if (ListUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient8 = new MeasurementClient(firebaseAnalytics3);
                        measurementClient8.enqueue(new SetUserPropertyTask(measurementClient8, null, "event_newsletter", newsletter, false));
                    }
                    String generalUpdates = String.valueOf(Boolean.valueOf(eventSettings != null ? eventSettings.generalUpdates : false));
                    if (ListUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient9 = new MeasurementClient(firebaseAnalytics3);
                        measurementClient9.enqueue(new SetUserPropertyTask(measurementClient9, null, "event_general_updates", generalUpdates, false));
                    }
                    String trackingUpdates = String.valueOf(Boolean.valueOf(eventSettings != null ? eventSettings.trackingUpdates : false));
                    if (ListUtils.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        MeasurementClient measurementClient10 = new MeasurementClient(firebaseAnalytics3);
                        measurementClient10.enqueue(new SetUserPropertyTask(measurementClient10, null, "event_tracking_updates", trackingUpdates, false));
                    }
                }
                // Insets are only re-applied while an event is active.
                if (AppConfig.isEventActive()) {
                    mainActivity.getViewModel().onInsetsChanged(NotificationManagerCompat.from(mainActivity));
                }
                return unitResult;
            case 9:
                NetworkError error = (NetworkError) p0;
                int i10 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                // Circuit-breaker errors open their dialog and return early, so no message is
                // shown for them.
                if (NetworkErrorHandler.isCircuitBreakerError(error)) {
                    NavController navController = mainActivity.getNavController();
                    int navGraph5 = NavGraphIds.DEFAULT;
                    navController.navigate(R.id.action_global_circuitBreakerDialogFragment);
                    return unitResult;
                }
                String message = error.getMessage(mainActivity);
                // Errors without a message for this context are dropped silently.
                if (message != null) {
                    ErrorMessage errorMessage = new ErrorMessage(mainActivity);
                    // The message is set before show, so the view never appears with stale text.
                    errorMessage.setMessage(message);
                    errorMessage.show();
                }
                return unitResult;
            case 10:
                int i11 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                // p0 is ignored. Any emission closes the activity.
                mainActivity.finish();
                return unitResult;
            case 11:
                NotificationAction action = (NotificationAction) p0;
                int i12 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                if (action instanceof NotificationAction.Passed) {
                    NavController navController2 = mainActivity.getNavController();
                    int navGraph6 = NavGraphIds.DEFAULT;
                    NotificationAction.Passed raceNotificationAction = (NotificationAction.Passed) action;
                    ExtensionUtils.navigate(navController2, new RaceDirections(raceNotificationAction.participantId, raceNotificationAction.eventId));
                } else if (action instanceof NotificationAction.Finished) {
                    MainViewModel viewModel2 = mainActivity.getViewModel();
                    // A participant action does not navigate here. It starts an asynchronous load
                    // in the view model scope, which outlives this call.
                    ExtensionUtils.launch(ViewModelKt.getViewModelScope(viewModel2), null, null, new LoadParticipantTask(viewModel2, ((NotificationAction.Finished) action).participantId, null), 3);
                } else if (action instanceof NotificationAction.OfficialResults) {
                    NavController navController3 = mainActivity.getNavController();
                    int navGraph7 = NavGraphIds.DEFAULT;
                    navController3.navigate(R.id.action_global_ranking_list);
                } else {
                    // NotificationAction must be one of the four handled kinds. Any other kind
                    // throws NoWhenBranchMatchedException.
                    if (!(action instanceof NotificationAction.Article)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    NavController navController4 = mainActivity.getNavController();
                    int navGraph8 = NavGraphIds.DEFAULT;
                    ExtensionUtils.navigate(navController4, new EventDirections(((NotificationAction.Article) action).articleId));
                }
                return unitResult;
            case 12:
                Participant it3 = (Participant) p0;
                int i13 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                ExtensionUtils.navigate(mainActivity.getNavController(), it3.toDetailAction());
                return unitResult;
            case 13:
                Boolean bool = (Boolean) p0;
                int i14 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                ExtensionUtils.launch(AppUtils.getOrCreateLifecycleScope(mainActivity), null, null, new FavouriteChangedBlock(mainActivity, bool, null), 3);
                return unitResult;
            case 14:
                // Asks for an in-app review once a participant qualifies, unless already shown or postponed.
                List<Participant> participants3 = (List<Participant>) p0;
                int i15 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                java.util.List list = participants3;
                // An empty list returns at once, without touching the review state.
                if ((list instanceof java.util.Collection) && list.isEmpty()) {
                    return unitResult;
                }
                Iterator it4 = list.iterator();
                while (it4.hasNext()) {
                    // Only the first participant with a non-null gender matters. The branch
                    // returns after it whether or not the dialog was shown.
                    if (((Participant) it4.next()).gender != null) {
                        InAppReviewDelegate inAppReviewDelegate = mainActivity.inAppReviewDelegate;
                        InAppReviewDelegateImpl inAppReviewDelegateImpl = (InAppReviewDelegateImpl) inAppReviewDelegate;
                        // promptShown is set before the dialog opens, so repeated emissions in the
                        // same session do not stack dialogs.
                        if (!inAppReviewDelegateImpl.promptShown && inAppReviewDelegateImpl.reviewCooldown.lastPrompt == null) {
                            SharedPreferences sharedPreferences = AppGlobals.defaultPreferences;
                            if (!sharedPreferences.getBoolean("review_dialog_shown", false)) {
                                ChronoZonedDateTime now = java.time.ZonedDateTime.now();
                                SharedPreferences sharedPreferences2 = AppGlobals.defaultPreferences;
                                // The default of 0 is the epoch, so when no remind-later time is
                                // stored, now is always after it and the dialog may open.
                                long j = sharedPreferences2.getLong("review_remind_later_time", 0L);
                                java.time.ZonedDateTime ofInstant = java.time.ZonedDateTime.ofInstant(Instant.ofEpochMilli(j), ZoneId.systemDefault());
                                if (now.isAfter(ofInstant)) {
                                    inAppReviewDelegateImpl.promptShown = true;
                                    MaterialAlertDialogBuilder f2 = new MaterialAlertDialogBuilder(inAppReviewDelegateImpl.activity);
                                    f2.setTitle(R.string.in_app_review_dialog_title);
                                    f2.setMessage(R.string.in_app_review_dialog_message);
                                    f2.setPositiveButton(R.string.in_app_review_dialog_positive, new ReviewDialogClickListener(inAppReviewDelegateImpl, 0));
                                    f2.setNegativeButton(R.string.in_app_review_dialog_negative, new ReviewDialogClickListener(inAppReviewDelegateImpl, 1));
                                    f2.show();
                                }
                            }
                        }
                        return unitResult;
                    }
                }
                return unitResult;
            case 15:
                AppUpdateInfo it5 = (AppUpdateInfo) p0;
                int i16 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                // The flow starts only when both checks pass. An updateType other than 0 or 1
                // leaves z2 false, so no update flow is started.
                boolean z = it5.updateAvailability() == 2;
                int i17 = mainActivity.updateType;
                boolean z2 = false;
                if (i17 != 0) {
                    if (i17 == 1) {
                        z2 = it5.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1));
                    }
                } else {
                    z2 = it5.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0));
                }
                if (z && z2) {
                    AppUpdateOptions build2 = AppUpdateOptions.defaultOptions(i17);
                    AppUpdateManagerFactory.create(mainActivity).startUpdateFlowForResult(it5, mainActivity.intentLauncher, build2);
                }
                return unitResult;
            default:
                FrameLayout frameLayout = (FrameLayout) p0;
                int i18 = MainActivity.FLEXIBLE_UPDATE_TYPE;
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar takes no layout space.
                frameLayout.setVisibility(mainActivity.isBottomNavVisible() ? 0 : 8);
                return unitResult;
        }
    }
}
