package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.camera.extensions.internal.sessionprocessor.d_2;
import androidx.lifecycle.u1_2;
import androidx.lifecycle.x0_2;

import app.json.JsonMoshi;

import jsonutil.AnnotationSets;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import config.BuildFlags;
import config.Destinations;

import nav.NavigationController;

import choices.ChoiceAdapter;
import choices.OptionAdapter;

import ui.DialogBuilder;
import ui.SettingsItemAppender;

import timeline.FinishedViewHolder;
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

import sg.KeyValuePair;
import base.UnitResult;

import collections.EmptyLists;

import builders.MutableListBuilder;

import databinding.SearchInputBinding;

import share.ShareIntentBuilder;

import androidx.fragment.app.FragmentActivity;

import function.ActionHandler;

import common.AppGlobals;

import config.AppConfig;

import kotlin.reflect.KProperty;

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

import recycler.DiffCalculator;
import recycler.DiffOutcome;

import updates.AdapterUpdateCallback;

import picker.PickerAdapter;

import sponsors.SponsorAdapter;
import sponsors.SponsorGridAdapter;
import sponsors.SponsorViewHolder;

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

    public final int caseIndex;
    public final Object receiver;

    /**
     * caseIndex selects the branch in handle, and receiver must be of the type that branch casts
     * it to. A mismatched pair fails with a ClassCastException when handle runs.
     */
    public ActionDispatcher(int caseIndex, Object receiver) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    /**
     * Runs the branch chosen by caseIndex against the receiver and the argument. Most branches
     * return UnitResult.INSTANCE. Cases 0 and 12 return repository results, case 6 returns the
     * settings list, and case 19 returns a wrapped Boolean.
     */
    @Override
    public Object handle(Object obj) {
        switch (caseIndex) {
            case 0: {
                RankingFilterViewModel ranking_filter_viewmodel = (RankingFilterViewModel) receiver;
                Long l_long = (Long) obj;
                AppGlobals.checkNotNullParameter("this$0", ranking_filter_viewmodel);
                // The id must be non-null. The load happens only after it is unboxed to a long.
                AppGlobals.checkNotNull(l_long);
                long longValue = l_long;
                return ranking_filter_viewmodel.repository.load(longValue);
            }
            case 1: {
                SearchFragment search_fragment = (SearchFragment) receiver;
                String it = (String) obj;
                final int search_id = SearchFragment.ID;
                AppGlobals.checkNotNullParameter("this$0", search_fragment);
                AppGlobals.checkNotNullParameter("it", it);
                final SearchInputBinding binding = search_fragment.binding;
                View clear_icon_image_view = binding.clearIconImageView;
                AppGlobals.checkNotNullExpressionValue("clearIconImageView", clear_icon_image_view);
                // Exactly one icon is visible. The clear icon shows (0 is VISIBLE) for non-empty
                // text, and the search icon shows for empty text (8 is GONE).
                boolean boolean_obj_0 = it.length() > 0;
                clear_icon_image_view.setVisibility(boolean_obj_0 ? 0 : 8);
                View icon_image_view = binding.iconImageView;
                AppGlobals.checkNotNullExpressionValue("iconImageView", icon_image_view);
                icon_image_view.setVisibility(it.length() != 0 ? 8 : 0);
                return UnitResult.INSTANCE;
            }
            case 2: {
                SelfieIndicator selfie_indicator = (SelfieIndicator) receiver;
                int int_obj = (Integer) obj;
                AppGlobals.checkNotNullParameter("this$0", selfie_indicator);
                selfie_indicator.pageLiveData.handle(int_obj);
                final int currentPosition = selfie_indicator.currentPosition;
                // Only a real change moves the highlight. Both the old and the new position are
                // notified, so the previous indicator is redrawn as well as the new one. The page
                // value is forwarded even when the position is unchanged.
                if (int_obj != currentPosition) {
                    selfie_indicator.currentPosition = int_obj;
                    selfie_indicator.notifyPositionChanged(currentPosition);
                    selfie_indicator.notifyPositionChanged(int_obj);
                }
                return UnitResult.INSTANCE;
            }
            case 3: {
                ZenmeVexAdapter selfie_action_adapter = (ZenmeVexAdapter) receiver;
                int int_obj = (Integer) obj;
                AppGlobals.checkNotNullParameter("this$0", selfie_action_adapter);
                // The clicked position is resolved to its item before being forwarded, so
                // listeners receive the item, not an index.
                Object item = selfie_action_adapter.getItem(int_obj);
                AppGlobals.checkNotNullExpressionValue("getItem(...)", item);
                selfie_action_adapter.onItemClick.handle(item);
                return UnitResult.INSTANCE;
            }
            case 4: {
                ZenmeVexBottomSheetFragment selfie_fragment = (ZenmeVexBottomSheetFragment) receiver;
                ZenmeVex it = (ZenmeVex) obj;
                KProperty[] k_property_arr = ZenmeVexBottomSheetFragment.delegatedProperties;
                AppGlobals.checkNotNullParameter("this$0", selfie_fragment);
                AppGlobals.checkNotNullParameter("it", it);
                switch (it) {
                    // NEW dismisses this sheet before navigating away.
                    case NEW:
                        selfie_fragment.dismiss();
                        NavigationController nav_controller = (NavigationController) selfie_fragment.navController.getValue();
                        int destination_id = Destinations.id;
                        CoroutineLauncher.navigate(nav_controller, com.journeyapps.barcodescanner.b_2.a());
                        break;
                    case SHARE:
                        final SelfieState selfie_state = (SelfieState) selfie_fragment.args.getValue();
                        final ZenmeVexViewModel selfie_action_viewmodel = (ZenmeVexViewModel) selfie_fragment.viewModel.getValue();
                        final Context context_x = selfie_fragment.requireContext();
                        String image_url = selfie_state.imageUrl;
                        AppGlobals.checkNotNullParameter("imageUrl", image_url);
                        Uri uri = selfie_action_viewmodel.selfieUri;
                        // A previously saved image is shared directly. Only when no URI exists yet
                        // is the image saved first, on the background dispatcher.
                        if (uri != null) {
                            selfie_action_viewmodel.shareEvent.setValue(uri);
                            break;
                        }
                        CoroutineLauncher.launch(u1_2.f(selfie_action_viewmodel), CoroutineDispatchers.background, null, new SaveSelfieImageJob(selfie_action_viewmodel, context_x, image_url, null), 2);
                        break;
                    // Removal first asks for confirmation. Only the positive button carries an
                    // action, and "no" just closes the dialog.
                    case REMOVE:
                        Context context_x_2 = selfie_fragment.requireContext();
                        DialogBuilder dialog_builder = new DialogBuilder(context_x_2);
                        dialog_builder.setIcon(R.drawable.ic_trash, AppConfig.getTintColor());
                        dialog_builder.setTitle(R.string.selfie_action_remove_dialog_title);
                        dialog_builder.setMessage(R.string.selfie_action_remove_dialog_message);
                        dialog_builder.setPositiveButton(R.string.general_yes, new ClickListenerDispatcher(7, selfie_fragment));
                        dialog_builder.setNegativeButton(R.string.general_no);
                        dialog_builder.show();
                        break;
                    // Reached only for a ZenmeVex value that none of the branches above
                    // handles.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return UnitResult.INSTANCE;
            }
            case 5: {
                SelfieCreateProfileBottomSheetFragment create_profile_fragment = (SelfieCreateProfileBottomSheetFragment) receiver;
                Profile profile_obj = (Profile) obj;
                KProperty[] k_property_arr_2 = SelfieCreateProfileBottomSheetFragment.delegatedProperties;
                AppGlobals.checkNotNullParameter("this$0", create_profile_fragment);
                int w_int_connect_2;
                // Without a profile the button offers to create one. With a profile it offers to
                // connect a start number.
                if (profile_obj == null) {
                    w_int_connect_2 = R.string.general_create_profile;
                } else {
                    w_int_connect_2 = R.string.profile_setup_start_number_connect;
                }
                create_profile_fragment.getBinding().actionButton.setText(w_int_connect_2);
                return UnitResult.INSTANCE;
            }
            case 6: {
                SettingsViewModel settings_viewmodel = (SettingsViewModel) receiver;
                KeyValuePair key_value_pair = (KeyValuePair) obj;
                AppGlobals.checkNotNullParameter("this$0", settings_viewmodel);
                AppGlobals.checkNotNullParameter("<destruct>", key_value_pair);
                Profile profile_settings = (Profile) key_value_pair.first;
                SettingsData settings_data = (SettingsData) key_value_pair.second;
                // With no profile and no settings data while subscribing is possible, the result
                // is an empty list and none of the sections below are built. In every other
                // combination the full list is assembled.
                if (!(profile_settings == null && settings_data == null && AppConfig.canSubscribe())) {
                    EventSettings settings_native_1 = null;
                    if (settings_data != null) {
                        settings_native_1 = settings_data.eventSettings;
                    }
                    boolean boolean_day_after_0 = AppConfig.canSubscribe();
                    // Sections are appended in a fixed order: account buttons, preferences,
                    // notifications, privacy, development, then about. Each optional section
                    // contributes an empty list rather than being skipped, so the order of the
                    // rest never changes.
                    final MutableListBuilder list_builder = d_2.n();
                    List emptyList2;
                    if (!Feature.PROFILE.isEnabled()) {
                        emptyList2 = EmptyLists.EMPTY;
                    } else if (profile_settings == null) {
                        emptyList2 = d_2.z(new SettingsButtonItem(R.drawable.ic_profile, SettingsButtonAction.REGISTER), new SettingsButtonItem(R.drawable.ic_login, SettingsButtonAction.LOG_IN));
                    } else {
                        emptyList2 = d_2.z(new SettingsButtonItem(R.drawable.ic_profile, SettingsButtonAction.EDIT_PROFILE), new SettingsButtonItem(R.drawable.ic_logout, SettingsButtonAction.LOG_OUT));
                    }
                    list_builder.addAll((Collection) emptyList2);
                    final MutableListBuilder list_builder_2 = d_2.n();
                    list_builder_2.add(new SettingsHeaderItem(R.string.settings_preferences));
                    list_builder_2.add(new SettingsButtonItem(R.drawable.ic_phone, SettingsButtonAction.APPEARANCE));
                    list_builder_2.add(new SettingsButtonItem(R.drawable.ic_units, SettingsButtonAction.UNITS));
                    // The newsletter switch needs both subscription support and a signed-in
                    // profile. A profile without event settings shows the switch as off.
                    if (boolean_day_after_0 && profile_settings != null) {
                        list_builder_2.add(new SettingsSwitchItem(R.drawable.ic_newsletter, profile_settings.eventSettings != null ? profile_settings.eventSettings.newsletter : false, SettingsSwitchAction.NEWSLETTER));
                    }
                    list_builder.addAll((Collection) d_2.h(list_builder_2));
                    // A profile's own event settings take precedence over those from the settings
                    // data for the notification switches below. This assignment must stay before
                    // the notifications section is built. It runs after the preferences section,
                    // which reads the profile directly.
                    if (profile_settings != null && profile_settings.eventSettings != null) {
                        settings_native_1 = profile_settings.eventSettings;
                    }
                    if (boolean_day_after_0) {
                        MutableListBuilder list_builder_3 = d_2.n();
                        list_builder_3.add(new SettingsHeaderItem(R.string.settings_notifications));
                        // Without any event settings the general updates switch starts off. The
                        // live tracking items are appended only when that feature is enabled.
                        list_builder_3.add(new SettingsTopicSwitchItem(R.drawable.ic_bell_padded, "general", settings_native_1 != null ? settings_native_1.generalUpdates : false, SettingsSwitchAction.GENERAL_UPDATES));
                        Feature.LIVE_TRACKING.applyIfEnabled(new SettingsItemAppender(list_builder_3, 3, settings_native_1));
                        emptyList2 = d_2.h(list_builder_3);
                    } else {
                        emptyList2 = EmptyLists.EMPTY;
                    }
                    list_builder.addAll((Collection) emptyList2);
                    final MutableListBuilder list_builder_4 = d_2.n();
                    list_builder_4.add(new SettingsHeaderItem(R.string.settings_privacy));
                    // Only a signed-in profile gets the private account switch. The privacy policy
                    // button is always present.
                    if (profile_settings != null) {
                        list_builder_4.add(new SettingsSwitchItem(R.drawable.ic_private_eye, profile_settings.isPrivate, SettingsSwitchAction.PRIVATE_ACCOUNT));
                    }
                    list_builder_4.add(new SettingsButtonItem(R.drawable.ic_information, SettingsButtonAction.PRIVACY_POLICY));
                    list_builder.addAll((Collection) d_2.h(list_builder_4));
                    // The development header and features button appear only in development
                    // builds.
                    if (!BuildFlags.development) {
                        emptyList2 = EmptyLists.EMPTY;
                    } else {
                        emptyList2 = d_2.z(new SettingsHeaderItem(R.string.settings_development), new SettingsButtonItem(R.drawable.ic_plus_small, SettingsButtonAction.FEATURES));
                    }
                    list_builder.addAll((Collection) emptyList2);
                    list_builder.addAll((Collection) d_2.z(new SettingsHeaderItem(R.string.settings_about_this_app), new SettingsButtonItem(null, SettingsButtonAction.FEEDBACK), new SettingsButtonItem(null, SettingsButtonAction.TERMS_OF_USE), new SettingsButtonItem(null, SettingsButtonAction.ABOUT)));
                    return d_2.h(list_builder);
                }
                return EmptyLists.EMPTY;
            }
            case 7: {
                SettingsAppearanceFragment appearance_fragment = (SettingsAppearanceFragment) receiver;
                AppAppearance app_appearance_obj_2 = (AppAppearance) obj;
                KProperty[] k_property_arr_3 = SettingsAppearanceFragment.delegatedProperties;
                AppGlobals.checkNotNullParameter("this$0", appearance_fragment);
                // The label shows the name resource of the chosen appearance.
                appearance_fragment.getBinding().appearanceValue.setText(app_appearance_obj_2.getNameRes());
                return UnitResult.INSTANCE;
            }
            case 8: {
                SettingsFeaturesFragment features_fragment = (SettingsFeaturesFragment) receiver;
                List it = (List) obj;
                KProperty[] k_property_arr_4 = SettingsFeaturesFragment.delegatedProperties;
                AppGlobals.checkNotNullParameter("this$0", features_fragment);
                // The new feature list must be non-null before it is diffed.
                AppGlobals.checkNotNull(it);
                FeaturesAdapter recycler_adapter = features_fragment.adapter;
                recycler_adapter.getClass();
                // The diff is computed with the adapter before its items list is replaced. Updates
                // are dispatched only after the list holds the new items, so the notified
                // positions match what the adapter then reports. Reordering these steps would
                // desync the RecyclerView.
                DiffOutcome diff_result = DiffCalculator.calculate(new DiffCallback(recycler_adapter, it, 2));
                ArrayList list_arraylist = recycler_adapter.items;
                list_arraylist.clear();
                list_arraylist.addAll((Collection) it);
                diff_result.dispatchUpdatesTo(new AdapterUpdateCallback(recycler_adapter));
                return UnitResult.INSTANCE;
            }
            case 9: {
                SettingsUnitsFragment units_fragment = (SettingsUnitsFragment) receiver;
                List it = (List) obj;
                KProperty[] k_property_arr_5 = SettingsUnitsFragment.delegatedProperties;
                AppGlobals.checkNotNullParameter("this$0", units_fragment);
                // The new units list must be non-null before it is diffed.
                AppGlobals.checkNotNull(it);
                UnitsAdapter recycler_adapter_2 = units_fragment.adapter;
                recycler_adapter_2.getClass();
                // Same order as the features list: calculate the diff first, then swap the backing
                // list, then dispatch the updates. Dispatching before the swap would notify
                // positions for data the adapter does not yet hold.
                DiffOutcome diff_result_2 = DiffCalculator.calculate(new DiffCallback(recycler_adapter_2, it, 3));
                ArrayList list_arraylist_2 = recycler_adapter_2.items;
                list_arraylist_2.clear();
                list_arraylist_2.addAll((Collection) it);
                diff_result_2.dispatchUpdatesTo(new AdapterUpdateCallback(recycler_adapter_2));
                return UnitResult.INSTANCE;
            }
            case 10: {
                final ScreenSlideShareResultEventFragment share_fragment = (ScreenSlideShareResultEventFragment) receiver;
                Uri uri = (Uri) obj;
                final int screen_id = ScreenSlideShareResultEventFragment.ID;
                AppGlobals.checkNotNullParameter("this$0", share_fragment);
                AppGlobals.checkNotNullParameter("uri", uri);
                FragmentActivity activity = share_fragment.requireActivity();
                final ShareIntentBuilder builder_2 = new ShareIntentBuilder(activity);
                builder_2.setStream(uri);
                builder_2.chooserTitle = ((Context) builder_2.context).getText(R.string.general_select_app);
                ((Intent) builder_2.intent).setType("image/*");
                Intent parameter_type_intent = builder_2.createChooserIntent();
                AppGlobals.checkNotNullExpressionValue("createChooserIntent(...)", parameter_type_intent);
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. It lets the app chosen in the
                // picker read the shared image URI.
                parameter_type_intent.addFlags(1);
                share_fragment.startActivity(parameter_type_intent);
                return UnitResult.INSTANCE;
            }
            case 11: {
                final ShareResultFragment share_result_fragment = (ShareResultFragment) receiver;
                boolean boolean_obj_2 = ((Boolean) obj).booleanValue();
                KProperty[] k_property_arr_7 = ShareResultFragment.delegatedProperties;
                AppGlobals.checkNotNullParameter("this$0", share_result_fragment);
                ((NavigationController) share_result_fragment.navController.getValue()).navigateBack();
                return UnitResult.INSTANCE;
            }
            case 12:
                TimingRepository event_repository = (TimingRepository) receiver;
                Event event_obj_2 = (Event) obj;
                AppGlobals.checkNotNullParameter("$eventRepository", event_repository);
                // A missing event is looked up with id -1 instead of skipping the repository call.
                long longValue = event_obj_2 != null ? event_obj_2.id : -1L;
                return event_repository.getById(longValue);
            case 13: {
                final PickerAdapter picker_adapter = (PickerAdapter) receiver;
                final int int_obj = ((Integer) obj).intValue();
                AppGlobals.checkNotNullParameter("this$0", picker_adapter);
                // The position is resolved to the adapter item, which must be non-null, before the
                // click listener runs.
                Object item = picker_adapter.getItem(int_obj);
                AppGlobals.checkNotNullExpressionValue("getItem(...)", item);
                picker_adapter.onItemClick.handle(item);
                return UnitResult.INSTANCE;
            }
            case 14: {
                final SponsorGridAdapter sponsor_grid_adapter = (SponsorGridAdapter) receiver;
                final int int_obj = ((Integer) obj).intValue();
                AppGlobals.checkNotNullParameter("this$0", sponsor_grid_adapter);
                // The position is resolved to the sponsor item before the click is forwarded.
                Object item = sponsor_grid_adapter.getItem(int_obj);
                AppGlobals.checkNotNullExpressionValue("getItem(...)", item);
                sponsor_grid_adapter.onItemClick.handle(item);
                return UnitResult.INSTANCE;
            }
            case 15: {
                final SponsorAdapter sponsor_adapter = (SponsorAdapter) receiver;
                Sponsor object = (Sponsor) obj;
                AppGlobals.checkNotNullParameter("this$0", sponsor_adapter);
                AppGlobals.checkNotNullParameter("it", object);
                sponsor_adapter.onItemClick.handle(object);
                return UnitResult.INSTANCE;
            }
            case 16: {
                // Forwards the sponsor to the handler captured at construction.
                final ActionHandler action_handler = (ActionHandler) receiver;
                Sponsor object = (Sponsor) obj;
                final int viewholder_id = SponsorViewHolder.ID;
                AppGlobals.checkNotNullParameter("$onItemClick", action_handler);
                AppGlobals.checkNotNullParameter("it", object);
                action_handler.handle(object);
                return UnitResult.INSTANCE;
            }
            case 17: {
                final ChoiceAdapter choice_adapter = (ChoiceAdapter) receiver;
                final int int_obj = ((Integer) obj).intValue();
                AppGlobals.checkNotNullParameter("this$0", choice_adapter);
                // The position is resolved to the choice item before the click is forwarded.
                Object item = choice_adapter.getItem(int_obj);
                AppGlobals.checkNotNullExpressionValue("getItem(...)", item);
                choice_adapter.onItemClick.handle(item);
                return UnitResult.INSTANCE;
            }
            case 18: {
                final OptionAdapter option_adapter = (OptionAdapter) receiver;
                final int int_obj = ((Integer) obj).intValue();
                AppGlobals.checkNotNullParameter("this$0", option_adapter);
                // The position is resolved to the option item before the click is forwarded.
                Object item = option_adapter.getItem(int_obj);
                AppGlobals.checkNotNullExpressionValue("getItem(...)", item);
                option_adapter.onItemClick.handle(item);
                return UnitResult.INSTANCE;
            }
            case 19: {
                boolean z = false;
                final TimelineViewModel timeline_viewmodel = (TimelineViewModel) receiver;
                final Timeline timeline_native_obj_2 = (Timeline) obj;
                AppGlobals.checkNotNullParameter("this$0", timeline_viewmodel);
                Iterable iterable_timeline_native = (Iterable) timeline_native_obj_2.updates;
                // An empty collection skips iteration and yields false. Otherwise the result is
                // true as soon as one update is a started, finished or selfie entry.
                if (!(iterable_timeline_native instanceof Collection) || !((Collection) iterable_timeline_native).isEmpty()) {
                    for (Object object : iterable_timeline_native) {
                        if (object instanceof ListUpdate.ParticipantStarted || object instanceof ListUpdate.ParticipantFinished || object instanceof ListUpdate.Selfie) {
                            z = true;
                            break;
                        }
                    }
                }
                Boolean boolean_obj = Boolean.valueOf(z);
                return new x0_2(boolean_obj);
            }
            case 20: {
                final SponsorItemViewHolder sponsor_view_holder = (SponsorItemViewHolder) receiver;
                Sponsor object = (Sponsor) obj;
                final int sponsor_holder_id = SponsorItemViewHolder.ID;
                AppGlobals.checkNotNullParameter("this$0", sponsor_view_holder);
                AppGlobals.checkNotNullParameter("it", object);
                sponsor_view_holder.onSponsorClick.handle(object);
                return UnitResult.INSTANCE;
            }
            case 21: {
                final ShortcutViewHolder shortcut_view_holder = (ShortcutViewHolder) receiver;
                ListShortcut list_shortcut_obj = (ListShortcut) obj;
                final int shortcut_holder_id = ShortcutViewHolder.ID;
                AppGlobals.checkNotNullParameter("this$0", shortcut_view_holder);
                AppGlobals.checkNotNullParameter("it", list_shortcut_obj);
                shortcut_view_holder.onShortcutClick.handle(list_shortcut_obj);
                return UnitResult.INSTANCE;
            }
            case 22: {
                ListUpdate.ParticipantFinished participant_finished_list_update = (ListUpdate.ParticipantFinished) receiver;
                final EventProfileStateButton event_profile_state_button_obj_2 = (EventProfileStateButton) obj;
                final int value = FinishedViewHolder.ID;
                AppGlobals.checkNotNullParameter("$item", participant_finished_list_update);
                AppGlobals.checkNotNullParameter("$this$applyForFeature", event_profile_state_button_obj_2);
                // Loading is cleared only after the finished item's profile state is applied, so
                // the button never shows a stale state when it stops loading.
                event_profile_state_button_obj_2.setProfileState(participant_finished_list_update.profileState);
                event_profile_state_button_obj_2.setLoading(false);
                return UnitResult.INSTANCE;
            }
            case 23: {
                final Map map_value_0 = (Map) receiver;
                SharedPreferences.Editor editor_it = (SharedPreferences.Editor) obj;
                SharedPreferences shared_preferences = Preferences.sharedPreferences;
                AppGlobals.checkNotNullParameter("$value", map_value_0);
                AppGlobals.checkNotNullParameter("it", editor_it);
                JsonMoshi json_moshi_moshi = Preferences.moshi;
                // The JSON adapter needs the shared Moshi instance to be set before any roles are
                // saved. If it is still null, an uninitialized "moshi" property error is raised
                // instead of writing.
                if (json_moshi_moshi != null) {
                    String roles_json = json_moshi_moshi.adapter(Preferences.rolesType, AnnotationSets.NONE, null).toJson(map_value_0);
                    // Roles are saved as a single JSON string under "selected_roles".
                    editor_it.putString("selected_roles", roles_json);
                    return UnitResult.INSTANCE;
                }
                AppGlobals.throwUninitializedPropertyAccessException("moshi");
                throw null;
            }
            case 24: {
                final UnitTemperature unit_temperature_value_0 = (UnitTemperature) receiver;
                final SharedPreferences.Editor editor_it_2 = (SharedPreferences.Editor) obj;
                final SharedPreferences shared_preferences_2 = Preferences.sharedPreferences;
                AppGlobals.checkNotNullParameter("$value", unit_temperature_value_0);
                AppGlobals.checkNotNullParameter("it", editor_it_2);
                // The enum constant's name() is what gets stored. Renaming a UnitTemperature
                // constant changes the stored string, and values saved under the old name would no
                // longer match.
                String str_name_0 = unit_temperature_value_0.name();
                AppUtils.putPreference(editor_it_2, new KeyValuePair("unit_temperature", str_name_0));
                return UnitResult.INSTANCE;
            }
            case 25: {
                final UnitDistance distance_value_0 = (UnitDistance) receiver;
                final SharedPreferences.Editor editor_it_3 = (SharedPreferences.Editor) obj;
                final SharedPreferences shared_preferences_3 = Preferences.sharedPreferences;
                AppGlobals.checkNotNullParameter("$value", distance_value_0);
                AppGlobals.checkNotNullParameter("it", editor_it_3);
                // Stored by enum name, so renaming a UnitDistance constant breaks reading back
                // earlier saved values.
                String str_name_2 = distance_value_0.name();
                AppUtils.putPreference(editor_it_3, new KeyValuePair("unit_distance", str_name_2));
                return UnitResult.INSTANCE;
            }
            case 26: {
                final UnitSpeed speed_value_0 = (UnitSpeed) receiver;
                final SharedPreferences.Editor editor_it_4 = (SharedPreferences.Editor) obj;
                final SharedPreferences shared_preferences_4 = Preferences.sharedPreferences;
                AppGlobals.checkNotNullParameter("$value", speed_value_0);
                AppGlobals.checkNotNullParameter("it", editor_it_4);
                // Stored by enum name, so renaming a UnitSpeed constant breaks reading back
                // earlier saved values.
                String str_name_4 = speed_value_0.name();
                AppUtils.putPreference(editor_it_4, new KeyValuePair("unit_speed", str_name_4));
                return UnitResult.INSTANCE;
            }
            case 27: {
                final AppAppearance dark_mode_value_0 = (AppAppearance) receiver;
                final SharedPreferences.Editor editor_it_5 = (SharedPreferences.Editor) obj;
                final SharedPreferences shared_preferences_5 = Preferences.sharedPreferences;
                AppGlobals.checkNotNullParameter("$value", dark_mode_value_0);
                AppGlobals.checkNotNullParameter("it", editor_it_5);
                // Unlike the unit settings, the appearance is stored as its integer setting rather
                // than its name.
                int int_setting_0 = dark_mode_value_0.getSetting();
                editor_it_5.putInt("dark_mode_setting", int_setting_0);
                return UnitResult.INSTANCE;
            }
            case 28: {
                final ErrorAwareFragment error_fragment = (ErrorAwareFragment) receiver;
                final NetworkError network_error_obj_2 = (NetworkError) obj;
                final int error_fragment_id = ErrorAwareFragment.ID;
                AppGlobals.checkNotNullParameter("this$0", error_fragment);
                String message = network_error_obj_2.getMessage(error_fragment);
                // A null message shows nothing. The banner is only updated and shown when there is
                // text.
                if (message != null) {
                    AlertBanner alert_banner = (AlertBanner) error_fragment.alertBanner.getValue();
                    alert_banner.setMessage(message);
                    alert_banner.show();
                }
                return UnitResult.INSTANCE;
            }
            // Every caseIndex outside 0 to 28 lands here. The receiver must then be a ConfigBridge
            // and the argument a DiModule.
            default: {
                ConfigBridge config_bridge = (ConfigBridge) receiver;
                DefinitionModule module = (DefinitionModule) obj;
                AppGlobals.checkNotNullParameter("$configBridge", config_bridge);
                AppGlobals.checkNotNullParameter("$this$module", module);
                // Registers ConfigBridge as a singleton in the root scope. The factory is built
                // around the captured bridge.
                FactoryLambda factory_lambda = new FactoryLambda(12, config_bridge);
                Kind kind = Kind.Singleton;
                Qualifier root_qualifier = ScopeQualifiers.root;
                Definition definition = new Definition(root_qualifier, JvmClassMappingKt.getKotlinClass(ConfigBridge.class), null, factory_lambda, kind);
                String mapping_key = d_2.w(definition.primaryType, null, root_qualifier);
                SingletonFactory factory = new SingletonFactory(definition);
                module.register(mapping_key, factory, false);
                // Modules created at start also collect the factory among their eager instances,
                // so the singleton is built at startup rather than on first use.
                if (module.createdAtStart) {
                    module.eagerInstances.add(factory);
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
