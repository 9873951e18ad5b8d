/*
 * Maps a fixed case index and a captured receiver to one callback body, so a single ActionHandler
 * type can act as the click, observer, mapping and preference-writing callback for many screens.
 * The constructor stores the pair once. Each later handle call casts the receiver and the argument
 * to the types its branch expects, so index, receiver and argument types must agree or a
 * ClassCastException follows. The branches fall into five groups: forwarding adapter and
 * view-holder clicks, updating views from observed values, building the settings item list,
 * writing values into a SharedPreferences editor, and registering a singleton definition in a
 * module. Any index outside 0 to 28 runs the module-registration branch.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import helpers.UiCalls;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import app.json.JsonMoshi;

import com.squareup.moshi.internal.Util;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import config.BuildFlags;

import navigation.Navigator;

import choices.ChoiceAdapter;
import choices.OptionAdapter;

import dialog.AlertBuilder;
import ui.SettingsItemAppender;

import timeline.ShortcutViewHolder;
import timeline.SponsorItemViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import settingslist.SettingsButtonItem;
import settingslist.SettingsData;
import settingslist.SettingsHeaderItem;
import settingslist.SettingsSwitchItem;
import settingslist.SettingsTopicSwitchItem;

import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.ListShortcut;
import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.SettingsButtonAction;
import nu.veldezo.event_core.data.model.SettingsSwitchAction;
import nu.veldezo.event_core.data.model.Sponsor;
import nu.veldezo.event_core.data.model.Timeline;
import nu.veldezo.event_core.data.model.UnitDistance;
import nu.veldezo.event_core.data.model.UnitSpeed;
import nu.veldezo.event_core.data.model.UnitTemperature;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterViewModel;
import nu.veldezo.event_core.feature.selfie_action.ZenmeVex;
import nu.veldezo.event_core.feature.selfie_action.ZenmeVexBottomSheetFragment;
import nu.veldezo.event_core.feature.selfie_action.ZenmeVexViewModel;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.SettingsViewModel;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment;
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultEventFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.timeline.TimelineViewModel;
import nu.veldezo.event_core.global.Feature;
import nu.veldezo.shared.data.model.NetworkError;

import org.koin.core.definition.Kind;

import dispatch.CoroutineDispatchers;

import app.repository.TimingRepository;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import databinding.SearchInputBinding;

import share.ShareIntentBuilder;

import androidx.fragment.app.FragmentActivity;

import function.ActionHandler;

import common.AppGlobals;

import config.AppConfig;

import search.SearchFragment;

import selfielist.SelfieIndicator;

import zenmevex.SaveSelfieImageJob;
import zenmevex.ZenmeVexAdapter;
import zenmevex.SelfieState;

import extensions.CoroutineLauncher;

import listeners.ClickListenerDispatcher;

import features.FeaturesAdapter;

import units.UnitsAdapter;

import diff.DiffCallback;

import androidx.recyclerview.widget.DiffUtil;

import androidx.recyclerview.widget.AdapterListUpdateCallback;

import picker.PickerAdapter;

import sponsors.SponsorAdapter;
import sponsors.SponsorGridAdapter;

import screens.ErrorAwareFragment;

import alerts.AlertBanner;

import config.ConfigBridge;

import modules.DefinitionModule;

import factories.FactoryLambda;

import org.koin.core.qualifier.Qualifier;

import scope.ScopeQualifiers;

import kotlin.jvm.JvmClassMappingKt;

import definition.Definition;

import instance.SingletonFactory;

import prefs.Preferences;

import app.util.AppUtils;

/**
 * A single dispatcher class that handles specific functionalities by wrapping an object and a case index.
 */
public final class ActionDispatcher implements ActionHandler {

    /**
     * Selects the branch in handle. Values 0 to 28 pick a named case, and every other value falls
     * to the default branch.
     */
    public final int caseIndex;
    /**
     * Captured object whose runtime type must match the branch for caseIndex. For example, case 0
     * needs a RankingFilterViewModel, case 12 a TimingRepository, case 23 a Map and the default
     * branch a ConfigBridge.
     */
    public final Object receiver;

    /**
     * Both fields are final, so one instance runs the same branch against the same receiver on
     * every call.
     */
    public ActionDispatcher(int caseIndex, Object receiver) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    /**
     * Runs the branch chosen by caseIndex against the receiver and the argument. Most branches
     * return Unit.INSTANCE. Cases 0 and 12 return repository results, case 6 returns the
     * settings list, and case 19 returns a wrapped Boolean.
     */
    @Override
    public Object handle(Object argument) {
        switch (caseIndex) {
            // Unboxes the race id and returns whatever the view model's repository load gives for
            // it. A null Long fails no later than the unboxing to long, so load is never reached
            // with a missing id.
            case 0: {
                RankingFilterViewModel viewModel = (RankingFilterViewModel) receiver;
                Long raceId = (Long) argument;
                AppGlobals.checkNotNullParameter("this$0", viewModel);
                AppGlobals.checkNotNull(raceId);
                long id = raceId;
                return viewModel.repository.load(id);
            }
            case 1: {
                SearchFragment fragment = (SearchFragment) receiver;
                String text = (String) argument;
                AppGlobals.checkNotNullParameter("this$0", fragment);
                AppGlobals.checkNotNullParameter("it", text);
                final SearchInputBinding binding = fragment.binding;
                View clearIcon = binding.clearIconImageView;
                AppGlobals.checkNotNullExpressionValue("clearIconImageView", clearIcon);
                // Exactly one icon is visible. The clear icon shows for non-empty text, and the
                // search icon shows for empty text.
                boolean hasText = text.length() > 0;
                clearIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
                View searchIcon = binding.iconImageView;
                AppGlobals.checkNotNullExpressionValue("iconImageView", searchIcon);
                // The second test is the exact inverse of the first. For "" the clear icon is GONE
                // and the search icon VISIBLE. For "a" it is the reverse, so both icons are never
                // shown or hidden together.
                searchIcon.setVisibility(text.length() != 0 ? View.GONE : View.VISIBLE);
                return Unit.INSTANCE;
            }
            case 2: {
                SelfieIndicator indicator = (SelfieIndicator) receiver;
                int position = (Integer) argument;
                AppGlobals.checkNotNullParameter("this$0", indicator);
                // The page LiveData handler receives every position, repeats included. Only a
                // changed position updates currentPosition and triggers notifications.
                indicator.pageLiveData.handle(position);
                // The old position is read before it is overwritten, so both the previously
                // current and the new position get notified. Moving from 1 to 3 notifies 1 and
                // then 3, while a repeated 3 notifies nothing.
                final int currentPosition = indicator.currentPosition;
                if (position != currentPosition) {
                    indicator.currentPosition = position;
                    indicator.notifyPositionChanged(currentPosition);
                    indicator.notifyPositionChanged(position);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ZenmeVexAdapter adapter = (ZenmeVexAdapter) receiver;
                int position = (Integer) argument;
                AppGlobals.checkNotNullParameter("this$0", adapter);
                // Turns the clicked adapter position into its item and hands that item to the
                // adapter's onItemClick handler. Cases 13, 14, 17 and 18 repeat this shape for
                // other adapters.
                Object item = adapter.getItem(position);
                AppGlobals.checkNotNullExpressionValue("getItem(...)", item);
                adapter.onItemClick.handle(item);
                return Unit.INSTANCE;
            }
            case 4: {
                ZenmeVexBottomSheetFragment fragment = (ZenmeVexBottomSheetFragment) receiver;
                ZenmeVex action = (ZenmeVex) argument;
                AppGlobals.checkNotNullParameter("this$0", fragment);
                AppGlobals.checkNotNullParameter("it", action);
                // Each of the three handled actions ends in break, so every handled action returns
                // Unit after its work.
                switch (action) {
                    case NEW:
                        // The sheet is dismissed first and then navigates with the generated
                        // direction to the selfie fragment, using the lazily held navigator.
                        fragment.dismiss();
                        Navigator navController = (Navigator) fragment.navController.getValue();
                        CoroutineLauncher.navigate(navController, nu.veldezo.event_core.feature.selfie_action.ZenmeVexBottomSheetFragmentDirections.actionZenmeVexBottomSheetFragmentToSelfieFragment());
                        break;
                    case SHARE:
                        final SelfieState selfieState = (SelfieState) fragment.args.getValue();
                        final ZenmeVexViewModel viewModel = (ZenmeVexViewModel) fragment.viewModel.getValue();
                        final Context context = fragment.requireContext();
                        String imageUrl = selfieState.imageUrl;
                        AppGlobals.checkNotNullParameter("imageUrl", imageUrl);
                        // A URI already held by the view model is posted straight to shareEvent.
                        // Only when it is null does the branch launch SaveSelfieImageJob on the
                        // view model scope with the background dispatcher, passing the context and
                        // image URL.
                        Uri uri = viewModel.selfieUri;
                        if (uri != null) {
                            viewModel.shareEvent.setValue(uri);
                            break;
                        }
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), CoroutineDispatchers.background, null, new SaveSelfieImageJob(viewModel, context, imageUrl, null), 2);
                        break;
                    case REMOVE:
                        Context context2 = fragment.requireContext();
                        // Nothing is removed here. The dialog's positive button gets a
                        // ClickListenerDispatcher bound to this fragment, the negative button is
                        // given only its label, and the dialog is shown at the end.
                        AlertBuilder dialog = new AlertBuilder(context2);
                        dialog.setIcon(R.drawable.ic_trash, AppConfig.getTintColor());
                        dialog.setTitle(R.string.selfie_action_remove_dialog_title);
                        dialog.setMessage(R.string.selfie_action_remove_dialog_message);
                        dialog.setPositiveButton(R.string.general_yes, new ClickListenerDispatcher(7, fragment));
                        dialog.setNegativeButton(R.string.general_no);
                        dialog.show();
                        break;
                    // Reached only for a ZenmeVex value that none of the branches above
                    // handles.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                SelfieCreateProfileBottomSheetFragment fragment = (SelfieCreateProfileBottomSheetFragment) receiver;
                Profile profile = (Profile) argument;
                AppGlobals.checkNotNullParameter("this$0", fragment);
                int buttonText;
                // A null profile selects the create-profile label. Any non-null profile selects
                // the start-number-connect label.
                if (profile == null) {
                    buttonText = R.string.general_create_profile;
                } else {
                    buttonText = R.string.profile_setup_start_number_connect;
                }
                fragment.getBinding().actionButton.setText(buttonText);
                return Unit.INSTANCE;
            }
            case 6: {
                SettingsViewModel viewModel = (SettingsViewModel) receiver;
                Pair pair = (Pair) argument;
                AppGlobals.checkNotNullParameter("this$0", viewModel);
                AppGlobals.checkNotNullParameter("<destruct>", pair);
                Profile profile = (Profile) pair.getFirst();
                SettingsData settingsData = (SettingsData) pair.getSecond();
                // An empty list is returned only when both values are null and subscriptions are
                // possible. For example, (null, null) with canSubscribe true yields an empty list,
                // while (null, null) with canSubscribe false still builds the full list, with no
                // profile-only rows.
                if (!(profile == null && settingsData == null && AppConfig.canSubscribe())) {
                    EventSettings eventSettings = null;
                    if (settingsData != null) {
                        eventSettings = settingsData.eventSettings;
                    }
                    boolean canSubscribe = AppConfig.canSubscribe();
                    // Sections are appended in a fixed order: account, preferences, notifications,
                    // privacy, development, about. An empty section adds nothing, so the later
                    // sections simply move up.
                    final ArrayList items = UiCalls.createListBuilder();
                    List section;
                    // The account section needs the PROFILE feature. When it is enabled it always
                    // has two buttons: register and log in with no profile, edit profile and log
                    // out with one.
                    if (!Feature.PROFILE.isEnabled()) {
                        section = CollectionsKt.emptyList();
                    } else if (profile == null) {
                        section = kotlin.collections.CollectionsKt.listOf(new SettingsButtonItem(R.drawable.ic_profile, SettingsButtonAction.REGISTER), new SettingsButtonItem(R.drawable.ic_login, SettingsButtonAction.LOG_IN));
                    } else {
                        section = kotlin.collections.CollectionsKt.listOf(new SettingsButtonItem(R.drawable.ic_profile, SettingsButtonAction.EDIT_PROFILE), new SettingsButtonItem(R.drawable.ic_logout, SettingsButtonAction.LOG_OUT));
                    }
                    items.addAll((Collection) section);
                    final ArrayList preferences = UiCalls.createListBuilder();
                    preferences.add(new SettingsHeaderItem(R.string.settings_preferences));
                    preferences.add(new SettingsButtonItem(R.drawable.ic_phone, SettingsButtonAction.APPEARANCE));
                    preferences.add(new SettingsButtonItem(R.drawable.ic_units, SettingsButtonAction.UNITS));
                    // The newsletter switch needs both subscription support and a profile. A
                    // profile without eventSettings shows the switch off.
                    if (canSubscribe && profile != null) {
                        preferences.add(new SettingsSwitchItem(R.drawable.ic_newsletter, profile.eventSettings != null ? profile.eventSettings.newsletter : false, SettingsSwitchAction.NEWSLETTER));
                    }
                    items.addAll((Collection) UiCalls.build(preferences));
                    // The profile's settings replace the settingsData ones, so they win for the
                    // notification rows below. A profile with null eventSettings keeps the value
                    // taken from settingsData.
                    if (profile != null && profile.eventSettings != null) {
                        eventSettings = profile.eventSettings;
                    }
                    // Notification rows appear only when canSubscribe is true. The general-topic
                    // switch is off when no eventSettings were resolved.
                    // Feature.LIVE_TRACKING.applyIfEnabled is handed a SettingsItemAppender over
                    // the same builder and the resolved settings.
                    if (canSubscribe) {
                        ArrayList notifications = UiCalls.createListBuilder();
                        notifications.add(new SettingsHeaderItem(R.string.settings_notifications));
                        notifications.add(new SettingsTopicSwitchItem(R.drawable.ic_bell_padded, "general", eventSettings != null ? eventSettings.generalUpdates : false, SettingsSwitchAction.GENERAL_UPDATES));
                        Feature.LIVE_TRACKING.applyIfEnabled(new SettingsItemAppender(notifications, 3, eventSettings));
                        section = UiCalls.build(notifications);
                    } else {
                        section = CollectionsKt.emptyList();
                    }
                    items.addAll((Collection) section);
                    final ArrayList privacy = UiCalls.createListBuilder();
                    privacy.add(new SettingsHeaderItem(R.string.settings_privacy));
                    // The private-account switch needs a profile. The privacy-policy button is
                    // added unconditionally, so the privacy section always has its header and at
                    // least one button.
                    if (profile != null) {
                        privacy.add(new SettingsSwitchItem(R.drawable.ic_private_eye, profile.isPrivate, SettingsSwitchAction.PRIVATE_ACCOUNT));
                    }
                    privacy.add(new SettingsButtonItem(R.drawable.ic_information, SettingsButtonAction.PRIVACY_POLICY));
                    items.addAll((Collection) UiCalls.build(privacy));
                    // The development header and features button are included only when
                    // BuildFlags.development is set.
                    if (!BuildFlags.development) {
                        section = CollectionsKt.emptyList();
                    } else {
                        section = kotlin.collections.CollectionsKt.listOf(new SettingsHeaderItem(R.string.settings_development), new SettingsButtonItem(R.drawable.ic_plus_small, SettingsButtonAction.FEATURES));
                    }
                    items.addAll((Collection) section);
                    // The about section is unconditional, and its three buttons carry a null icon.
                    items.addAll((Collection) kotlin.collections.CollectionsKt.listOf(new SettingsHeaderItem(R.string.settings_about_this_app), new SettingsButtonItem(null, SettingsButtonAction.FEEDBACK), new SettingsButtonItem(null, SettingsButtonAction.TERMS_OF_USE), new SettingsButtonItem(null, SettingsButtonAction.ABOUT)));
                    return UiCalls.build(items);
                }
                return CollectionsKt.emptyList();
            }
            case 7: {
                SettingsAppearanceFragment fragment = (SettingsAppearanceFragment) receiver;
                AppAppearance appearance = (AppAppearance) argument;
                AppGlobals.checkNotNullParameter("this$0", fragment);
                fragment.getBinding().appearanceValue.setText(appearance.getNameRes());
                return Unit.INSTANCE;
            }
            case 8: {
                SettingsFeaturesFragment fragment = (SettingsFeaturesFragment) receiver;
                List features = (List) argument;
                AppGlobals.checkNotNullParameter("this$0", fragment);
                AppGlobals.checkNotNull(features);
                FeaturesAdapter adapter = fragment.adapter;
                // Calling getClass dereferences adapter, so a null adapter fails here rather than
                // inside the diff calculation.
                adapter.getClass();
                // DiffCallback is given the adapter and the new list, and the diff is computed
                // before adapter.items is cleared, so the old contents are still in place during
                // the calculation. Only after the list is swapped are the updates dispatched, so
                // the notifications describe the new contents.
                DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffCallback(adapter, features, 2));
                ArrayList items = adapter.items;
                items.clear();
                items.addAll((Collection) features);
                diff.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
                return Unit.INSTANCE;
            }
            case 9: {
                SettingsUnitsFragment fragment = (SettingsUnitsFragment) receiver;
                List units = (List) argument;
                AppGlobals.checkNotNullParameter("this$0", fragment);
                AppGlobals.checkNotNull(units);
                UnitsAdapter adapter = fragment.adapter;
                adapter.getClass();
                // Follows the same order as case 8: compute the diff, swap the items, then
                // dispatch. It works on the units adapter, and only the third DiffCallback
                // argument differs.
                DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffCallback(adapter, units, 3));
                ArrayList items = adapter.items;
                items.clear();
                items.addAll((Collection) units);
                diff.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
                return Unit.INSTANCE;
            }
            case 10: {
                final ScreenSlideShareResultEventFragment fragment = (ScreenSlideShareResultEventFragment) receiver;
                Uri uri = (Uri) argument;
                AppGlobals.checkNotNullParameter("this$0", fragment);
                AppGlobals.checkNotNullParameter("uri", uri);
                FragmentActivity activity = fragment.requireActivity();
                // Stream, chooser title and image MIME type are all set on the builder before
                // createChooserIntent is called, so the chooser intent is built from them.
                final ShareIntentBuilder builder = new ShareIntentBuilder(activity);
                builder.setStream(uri);
                builder.chooserTitle = ((Context) builder.context).getText(R.string.general_select_app);
                ((Intent) builder.intent).setType("image/*");
                Intent chooser = builder.createChooserIntent();
                AppGlobals.checkNotNullExpressionValue("createChooserIntent(...)", chooser);
                // The read permission lets the app chosen in the picker read the shared image URI.
                chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fragment.startActivity(chooser);
                return Unit.INSTANCE;
            }
            case 11: {
                final ShareResultFragment fragment = (ShareResultFragment) receiver;
                // Unboxing makes a null argument fail here. Either Boolean value leads to the same
                // navigation back.
                boolean value = ((Boolean) argument).booleanValue();
                AppGlobals.checkNotNullParameter("this$0", fragment);
                ((Navigator) fragment.navController.getValue()).navigateBack();
                return Unit.INSTANCE;
            }
            case 12:
                TimingRepository eventRepository = (TimingRepository) receiver;
                Event event = (Event) argument;
                AppGlobals.checkNotNullParameter("$eventRepository", eventRepository);
                // A null event maps to id -1, so the repository is still queried, and the caller
                // gets whatever getById returns for that id.
                long eventId = event != null ? event.id : -1L;
                return eventRepository.getById(eventId);
            case 13: {
                // Same position-to-item forwarding as case 3, here for the picker adapter.
                final PickerAdapter adapter = (PickerAdapter) receiver;
                final int position = ((Integer) argument).intValue();
                AppGlobals.checkNotNullParameter("this$0", adapter);
                Object item = adapter.getItem(position);
                AppGlobals.checkNotNullExpressionValue("getItem(...)", item);
                adapter.onItemClick.handle(item);
                return Unit.INSTANCE;
            }
            case 14: {
                // Same position-to-item forwarding as case 3, here for the sponsor grid adapter.
                final SponsorGridAdapter adapter = (SponsorGridAdapter) receiver;
                final int position = ((Integer) argument).intValue();
                AppGlobals.checkNotNullParameter("this$0", adapter);
                Object item = adapter.getItem(position);
                AppGlobals.checkNotNullExpressionValue("getItem(...)", item);
                adapter.onItemClick.handle(item);
                return Unit.INSTANCE;
            }
            case 15: {
                final SponsorAdapter adapter = (SponsorAdapter) receiver;
                Sponsor object = (Sponsor) argument;
                AppGlobals.checkNotNullParameter("this$0", adapter);
                AppGlobals.checkNotNullParameter("it", object);
                // The argument is already the Sponsor, so it is forwarded without any position
                // lookup.
                adapter.onItemClick.handle(object);
                return Unit.INSTANCE;
            }
            case 16: {
                // The receiver is the click handler itself, so this case only relays the sponsor
                // to it after the null checks.
                final ActionHandler onItemClick = (ActionHandler) receiver;
                Sponsor object = (Sponsor) argument;
                AppGlobals.checkNotNullParameter("$onItemClick", onItemClick);
                AppGlobals.checkNotNullParameter("it", object);
                onItemClick.handle(object);
                return Unit.INSTANCE;
            }
            case 17: {
                final ChoiceAdapter adapter = (ChoiceAdapter) receiver;
                // Same position-to-item forwarding as case 3, here for the choice adapter.
                final int position = ((Integer) argument).intValue();
                AppGlobals.checkNotNullParameter("this$0", adapter);
                Object item = adapter.getItem(position);
                AppGlobals.checkNotNullExpressionValue("getItem(...)", item);
                adapter.onItemClick.handle(item);
                return Unit.INSTANCE;
            }
            case 18: {
                final OptionAdapter adapter = (OptionAdapter) receiver;
                // Same position-to-item forwarding as case 3, here for the option adapter.
                final int position = ((Integer) argument).intValue();
                AppGlobals.checkNotNullParameter("this$0", adapter);
                Object item = adapter.getItem(position);
                AppGlobals.checkNotNullExpressionValue("getItem(...)", item);
                adapter.onItemClick.handle(item);
                return Unit.INSTANCE;
            }
            case 19: {
                boolean hasParticipantUpdate = false;
                final TimelineViewModel viewModel = (TimelineViewModel) receiver;
                final Timeline timeline = (Timeline) argument;
                AppGlobals.checkNotNullParameter("this$0", viewModel);
                Iterable updates = (Iterable) timeline.updates;
                // The emptiness test skips the loop for an empty collection, while an iterable
                // that is not a Collection is always iterated. The first started, finished or
                // selfie update ends the scan. A list whose second element is ParticipantFinished
                // stops there and yields true.
                if (!(updates instanceof Collection) || !((Collection) updates).isEmpty()) {
                    for (Object object : updates) {
                        if (object instanceof ListUpdate.ParticipantStarted || object instanceof ListUpdate.ParticipantFinished || object instanceof ListUpdate.Selfie) {
                            hasParticipantUpdate = true;
                            break;
                        }
                    }
                }
                Boolean result = Boolean.valueOf(hasParticipantUpdate);
                // A new MutableLiveData is created on every call, so each timeline gets its own
                // LiveData that already holds the computed Boolean.
                return new MutableLiveData(result);
            }
            case 20: {
                final SponsorItemViewHolder holder = (SponsorItemViewHolder) receiver;
                Sponsor object = (Sponsor) argument;
                AppGlobals.checkNotNullParameter("this$0", holder);
                AppGlobals.checkNotNullParameter("it", object);
                // Forwards the sponsor unchanged to the holder's onSponsorClick callback.
                holder.onSponsorClick.handle(object);
                return Unit.INSTANCE;
            }
            case 21: {
                final ShortcutViewHolder holder = (ShortcutViewHolder) receiver;
                ListShortcut shortcut = (ListShortcut) argument;
                AppGlobals.checkNotNullParameter("this$0", holder);
                AppGlobals.checkNotNullParameter("it", shortcut);
                // Forwards the shortcut unchanged to the holder's onShortcutClick callback.
                holder.onShortcutClick.handle(shortcut);
                return Unit.INSTANCE;
            }
            case 22: {
                ListUpdate.ParticipantFinished item = (ListUpdate.ParticipantFinished) receiver;
                final EventProfileStateButton button = (EventProfileStateButton) argument;
                AppGlobals.checkNotNullParameter("$item", item);
                AppGlobals.checkNotNullParameter("$this$applyForFeature", button);
                // Applies the finished item's profile state to the button first and then clears
                // its loading state.
                button.setProfileState(item.profileState);
                button.setLoading(false);
                return Unit.INSTANCE;
            }
            case 23: {
                final Map roles = (Map) receiver;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) argument;
                AppGlobals.checkNotNullParameter("$value", roles);
                AppGlobals.checkNotNullParameter("it", editor);
                // Serializes the roles map with the Moshi adapter for Preferences.rolesType and
                // stores the JSON under selected_roles. If Preferences.moshi was never set, the
                // branch reports the uninitialized property and never returns normally, so nothing
                // is written.
                JsonMoshi moshi = Preferences.moshi;
                if (moshi != null) {
                    String rolesJson = moshi.adapter(Preferences.rolesType, Util.NO_ANNOTATIONS, null).toJson(roles);
                    editor.putString("selected_roles", rolesJson);
                    return Unit.INSTANCE;
                }
                AppGlobals.throwUninitializedPropertyAccessException("moshi");
                throw null;
            }
            case 24: {
                final UnitTemperature unit = (UnitTemperature) receiver;
                final SharedPreferences.Editor editor = (SharedPreferences.Editor) argument;
                AppGlobals.checkNotNullParameter("$value", unit);
                AppGlobals.checkNotNullParameter("it", editor);
                // The enum constant's name() is what gets stored, and only the editor is written
                // to, because applying or committing it is left to the caller. Cases 25 and 26 do
                // the same for distance and speed under their own keys.
                String name = unit.name();
                AppUtils.putPreference(editor, new Pair("unit_temperature", name));
                return Unit.INSTANCE;
            }
            case 25: {
                final UnitDistance unit = (UnitDistance) receiver;
                final SharedPreferences.Editor editor = (SharedPreferences.Editor) argument;
                AppGlobals.checkNotNullParameter("$value", unit);
                AppGlobals.checkNotNullParameter("it", editor);
                String name = unit.name();
                AppUtils.putPreference(editor, new Pair("unit_distance", name));
                return Unit.INSTANCE;
            }
            case 26: {
                final UnitSpeed unit = (UnitSpeed) receiver;
                final SharedPreferences.Editor editor = (SharedPreferences.Editor) argument;
                AppGlobals.checkNotNullParameter("$value", unit);
                AppGlobals.checkNotNullParameter("it", editor);
                String name = unit.name();
                AppUtils.putPreference(editor, new Pair("unit_speed", name));
                return Unit.INSTANCE;
            }
            case 27: {
                final AppAppearance appearance = (AppAppearance) receiver;
                final SharedPreferences.Editor editor = (SharedPreferences.Editor) argument;
                AppGlobals.checkNotNullParameter("$value", appearance);
                AppGlobals.checkNotNullParameter("it", editor);
                // Unlike the unit cases, the appearance is stored as its integer setting rather
                // than its name, under dark_mode_setting.
                int setting = appearance.getSetting();
                editor.putInt("dark_mode_setting", setting);
                return Unit.INSTANCE;
            }
            case 28: {
                final ErrorAwareFragment fragment = (ErrorAwareFragment) receiver;
                final NetworkError error = (NetworkError) argument;
                AppGlobals.checkNotNullParameter("this$0", fragment);
                // The message is built with the fragment passed in. A null message shows no banner
                // at all, and a non-null one is set on the lazily held banner before it is shown.
                String message = error.getMessage(fragment);
                if (message != null) {
                    AlertBanner alertBanner = (AlertBanner) fragment.alertBanner.getValue();
                    alertBanner.setMessage(message);
                    alertBanner.show();
                }
                return Unit.INSTANCE;
            }
            default: {
                ConfigBridge configBridge = (ConfigBridge) receiver;
                DefinitionModule module = (DefinitionModule) argument;
                AppGlobals.checkNotNullParameter("$configBridge", configBridge);
                AppGlobals.checkNotNullParameter("$this$module", module);
                // Builds a singleton Koin definition for ConfigBridge. Its factory captures the
                // given configBridge, and it is keyed by type with no name under the root
                // qualifier.
                FactoryLambda factoryLambda = new FactoryLambda(12, configBridge);
                Kind kind = Kind.Singleton;
                Qualifier rootQualifier = ScopeQualifiers.root;
                Definition definition = new Definition(rootQualifier, JvmClassMappingKt.getKotlinClass(ConfigBridge.class), null, factoryLambda, kind);
                String mappingKey = org.koin.core.definition.BeanDefinitionKt.indexKey(definition.primaryType, null, rootQualifier);
                SingletonFactory factory = new SingletonFactory(definition);
                // Registers the factory under the computed index key. When the module has
                // createdAtStart set, the same factory is also added to eagerInstances.
                module.register(mappingKey, factory, false);
                if (module.createdAtStart) {
                    module.eagerInstances.add(factory);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
