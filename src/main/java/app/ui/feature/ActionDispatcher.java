/*
 * Packs thirteen small callbacks and one startup routine into a single Function1. Each instance
 * captures a receiver and a payload when it is constructed. The integer type chosen at that point
 * decides which branch runs when invoke is called, and that branch casts the receiver, the payload
 * and the call argument, then acts on them. The view holders in this package build instances with
 * tags 0 and 1 and pass them to FeatureViews.applyForFeature. The other tags cover text watchers,
 * selection callbacks, LiveData and Compose state updates, and loading the dependency modules at
 * startup.
 */
package app.ui.feature;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidmodules.ContextDefinitions;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import appmodules.AppModules;

import kotlin.collections.ArraysKt;

import bootstrap.Startup;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import config.ConfigBridge;

import databinding.SearchFieldBinding;

import definitions.ConfigDefinitions;

import detail.DetailClickListener;

import event.LiveTrackingCardHolder;
import event.SponsorHolder;

import filter.FilterOptionHolder;
import filter.SearchFieldHolder;

import kotlin.jvm.functions.Function1;

import injection.Container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import logging.AppLogger;

import maps.MapHandle;

import moduledsl.ModuleFactory;

import modules.DefinitionModule;

import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.Sponsor;
import nu.veldezo.event_core.data.model.Timeline;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.plus.compare.CompareFragment;
import nu.veldezo.event_core.feature.timeline.TimelineViewModel;
import nu.veldezo.event_core.global.Feature;

import observers.SourceObserver;

import options.FeatureOptionHolder;
import options.UnitOptionHolder;

import org.koin.core.logger.Level;

import kotlin.Unit;

import routes.RouteDrawer;

import spread.SpreadList;

import androidx.compose.runtime.MutableState;

import tasks.LoadModulesTask;

import app.theme.ThemeColors;

import toggles.ToggleSetting;

import units.UnitOption;

import util.Timing;

public final class ActionDispatcher implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 12 each have their own case, and any other value,
     * negatives included, falls through to the startup branch in default.
     */
    public final int type;
    /**
     * Receiver and payload are cast inside each branch, so they must have the types the chosen tag
     * expects, or invoke throws ClassCastException on its first call.
     */
    public final Object receiver;
    public final Object payload;

    /**
     * The parameter order is receiver, then tag, then payload, which differs from the field order,
     * so callers must pass the tag second.
     */
    public ActionDispatcher(Object receiver, int type, Object payload) {
        this.type = type;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object argument) {
        // Every branch returns Unit.INSTANCE, so this object fits wherever a Kotlin (T) -> Unit
        // function is expected. The argument is the only input that changes from call to call.
        Object payload = this.payload;
        Unit result = Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (this.type) {
            // Tags 0 and 1 style a live tracking button identically and differ only in the holder
            // class the receiver is cast to. The holder and the click function are handed to
            // ViewCalls.setOnPositionClick along with the button.
            case 0:
                LiveTrackingHolder liveTrackingHolder = (LiveTrackingHolder) receiver;
                Function1 onButtonClick = (Function1) payload;
                AppCompatButton button = (AppCompatButton) argument;
                button.setText(R.string.general_live_tracking);
                button.setTextColor(android.content.res.ColorStateList.valueOf(ThemeColors.accentColor()));
                button.setBackgroundTintList(android.content.res.ColorStateList.valueOf(ThemeColors.accentColor()));
                helpers.ViewCalls.setOnPositionClick(button, liveTrackingHolder, onButtonClick);
                return result;
            case 1:
                TrackingButtonHolder trackingButtonHolder = (TrackingButtonHolder) receiver;
                Function1 onButtonClick2 = (Function1) payload;
                AppCompatButton button2 = (AppCompatButton) argument;
                button2.setText(R.string.general_live_tracking);
                button2.setTextColor(android.content.res.ColorStateList.valueOf(ThemeColors.accentColor()));
                button2.setBackgroundTintList(android.content.res.ColorStateList.valueOf(ThemeColors.accentColor()));
                helpers.ViewCalls.setOnPositionClick(button2, trackingButtonHolder, onButtonClick2);
                return result;
            case 2:
                ParticipantDetailAfterFragment participantDetailAfterFragment = (ParticipantDetailAfterFragment) receiver;
                Participant participant = (Participant) payload;
                RelativeLayout relativeLayout = (RelativeLayout) argument;
                relativeLayout.setOnClickListener(new DetailClickListener(participantDetailAfterFragment, participant, 2));
                return result;
            case 3:
                CompareFragment compareFragment = (CompareFragment) receiver;
                MapHandle map = (MapHandle) payload;
                Race race = (Race) argument;
                // A null race skips route drawing but still reaches the visibility line below,
                // which hides the replay card with GONE. A non-null race draws its route on the
                // binding's map view and shows the card.
                if (race != null) {
                    RouteDrawer.draw(compareFragment.requireContext(), map, race.route, race.routeColor(), compareFragment.getBinding().mapView, false, null, 1488);
                }
                View view = compareFragment.getBinding().raceReplayCard;
                view.setVisibility(race != null ? View.VISIBLE : View.GONE);
                return result;
            case 4:
                FilterOptionHolder filterOptionHolder = (FilterOptionHolder) receiver;
                FilterOption filterOption = (FilterOption) payload;
                String text = (String) argument;
                View clearIcon = filterOptionHolder.binding.clearIconImageView;
                // For example, typing "a" shows the clear icon and forwards the option key with
                // "a". Clearing the field to "" hides the icon but still forwards the empty text,
                // so the listener also sees the reset.
                clearIcon.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                filterOptionHolder.onTextChanged.invoke(filterOption.getKey(), text);
                return result;
            case 5:
                SearchFieldHolder searchFieldHolder = (SearchFieldHolder) receiver;
                EditText editText = (EditText) payload;
                String text2 = (String) argument;
                SearchFieldBinding searchFieldBinding = searchFieldHolder.binding;
                View searchIcon = searchFieldBinding.iconImageView;
                CharSequence fieldText = editText.getText();
                // The search icon follows the EditText's own current text, while the clear icon
                // below follows the text passed in as the argument.
                searchIcon.setVisibility(fieldText.length() == 0 ? View.VISIBLE : View.GONE);
                View clearIcon2 = searchFieldBinding.clearIconImageView;
                clearIcon2.setVisibility(text2.length() > 0 ? View.VISIBLE : View.GONE);
                return result;
            case 6:
                FeatureOptionHolder featureOptionHolder = (FeatureOptionHolder) receiver;
                Feature feature = (Feature) payload;
                // The position arrives boxed as an Integer and is unboxed here, so a null argument
                // throws NullPointerException.
                int position = ((Integer) argument).intValue();
                featureOptionHolder.onSelect.invoke(position, feature);
                return result;
            case 7:
                UnitOptionHolder unitOptionHolder = (UnitOptionHolder) receiver;
                UnitOption unit = (UnitOption) payload;
                int position2 = ((Integer) argument).intValue();
                // Unlike tag 6, the selection callback receives the unit's value rather than the
                // option object, with the position boxed again for the call.
                Integer boxedPosition = Integer.valueOf(position2);
                unitOptionHolder.onSelect.invoke(boxedPosition, unit.value);
                return result;
            case 8:
                TimelineViewModel timelineViewModel = (TimelineViewModel) receiver;
                MediatorLiveData liveTimeline = (MediatorLiveData) payload;
                Timeline timeline = (Timeline) argument;
                // A null timeline is ignored, leaving both the stored id and the LiveData value
                // unchanged. The id is stored before setValue because setValue notifies active
                // observers synchronously, so an observer that reads currentTimelineId already
                // finds the new id.
                if (timeline != null) {
                    timelineViewModel.currentTimelineId = timeline.id;
                    liveTimeline.setValue(timeline);
                }
                return result;
            case 9:
                ToggleSetting toggleSetting = (ToggleSetting) receiver;
                MutableState isChecked = (MutableState) payload;
                boolean checked = ((Boolean) argument).booleanValue();
                // The Compose state is written before the external callback runs, so the toggle
                // redraws with the new value whatever the callback then does.
                isChecked.setValue(Boolean.valueOf(checked));
                toggleSetting.onCheckedChange.invoke(Boolean.valueOf(checked));
                return result;
            case 10:
                // Unlike tags 0 and 1, this branch only attaches click handling and leaves the
                // button's text and colours as they are.
                LiveTrackingCardHolder liveTrackingCardHolder = (LiveTrackingCardHolder) receiver;
                Function1 onLiveTrackingClick = (Function1) payload;
                AppCompatButton button3 = (AppCompatButton) argument;
                helpers.ViewCalls.setOnPositionClick(button3, liveTrackingCardHolder, onLiveTrackingClick);
                return result;
            case 11:
                SponsorHolder sponsorHolder = (SponsorHolder) receiver;
                Sponsor sponsor = (Sponsor) payload;
                // The argument is ignored, and the click reports the sponsor captured at
                // construction.
                sponsorHolder.onSponsorClick.invoke(sponsor);
                return result;
            case 12:
                // The receiver, the payload and the emitted value all go to
                // SourceObserver.forward.
                SourceObserver.forward((Observer) receiver, (SourceObserver) payload, argument);
                return result;
            default:
                // The default branch expects an Android Context as receiver, a ConfigBridge as
                // payload and a Startup as argument. The Startup's container receives every module
                // loaded below.
                Context context = (Context) receiver;
                ConfigBridge configBridge = (ConfigBridge) payload;
                Startup startup = (Startup) argument;
                Context applicationContext = context.getApplicationContext();
                Container container = startup.container;
                Level level = Level.INFO;
                // The check guards the logging, so the message is only written when the logger
                // reports INFO as enabled.
                if (((AppLogger) container.logger).isAt(level)) {
                    AppLogger logger = (AppLogger) container.logger;
                    logger.log(level, "[init] declare Android Context");
                }
                // The context definitions get a different second argument depending on whether the
                // application context is an Application. In both cases that module is loaded with
                // override set to true, before the remaining modules.
                if (applicationContext instanceof Application) {
                    container.loadModules(kotlin.collections.CollectionsKt.listOf(ModuleFactory.module(new ContextDefinitions(applicationContext, 0))), true);
                } else {
                    container.loadModules(kotlin.collections.CollectionsKt.listOf(ModuleFactory.module(new ContextDefinitions(applicationContext, 1))), true);
                }
                // The config module goes first in the list, followed by every module in
                // AppModules.all, so the final list holds one more entry than AppModules.all.
                DefinitionModule configModule = ModuleFactory.module(new ConfigDefinitions(29, configBridge));
                SpreadList spreadList = new SpreadList(2);
                ArrayList items = spreadList.items;
                items.add(configModule);
                spreadList.addSpread(((Collection) AppModules.all).toArray(new DefinitionModule[0]));
                DefinitionModule[] modules = (DefinitionModule[]) items.toArray(new DefinitionModule[items.size()]);
                List moduleList = ArraysKt.toList(modules);
                // With INFO enabled, the list goes to a LoadModulesTask timed by
                // Timing.measureMillis, and the log line reports the registry's instance count and
                // the elapsed time. For example, 40 instances and 12.5 ms give "loaded 40
                // definitions - 12.5 ms". Otherwise the list is loaded directly using
                // startup.allowOverride.
                if (((AppLogger) container.logger).isAt(level)) {
                    double duration = Timing.measureMillis(new LoadModulesTask(startup, 25, moduleList));
                    // The count is read from the size of the registry's instances map, not from
                    // the length of moduleList.
                    int size = ((Map) ((injection.InstanceRegistry) container.registry).instances).size();
                    AppLogger infoLogger = (AppLogger) container.logger;
                    String message = "loaded " + size + " definitions - " + duration + " ms";
                    infoLogger.log(level, message);
                } else {
                    container.loadModules(moduleList, startup.allowOverride);
                }
                return result;
        }
    }
}
