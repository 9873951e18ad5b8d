/*
 * Shows a screen for finding participants: a race list and a paged participant list, both fed by
 * FindParticipantsViewModel, plus close and action buttons, a search field and pull-to-refresh.
 * The constructor only builds lazy holders for this screen's view model and for MainViewModel, and
 * creates the two adapters. The view models are resolved on their first getValue call.
 * onViewCreated logs a view event and wires listeners and adapters onto the binding. It then
 * subscribes to loading, races and participants, to MainViewModel's participants state and to its
 * events flow, all tied to the view lifecycle owner so the subscriptions end with the view.
 */
package nu.veldezo.event_core.feature.participants;

import android.os.Bundle;
import android.view.View;

import observers.ScreenUpdateCallback;
import androidx.compose.material3.OwnerProducer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import actions.ActionFactory;

import activityscope.ActivityExtrasProvider;

import appcore.Analytics;
import kotlin.Lazy;

import app.util.AppUtils;

import bindingdelegates.ViewBindingProperty;

import common.AppGlobals;

import kotlin.LazyKt;

import databinding.FragmentFindParticipantsBinding;

import androidx.lifecycle.LifecycleOwner;

import fragmentutils.FragmentUtils;

import kotlin.LazyThreadSafetyMode;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.feature.main.MainViewModel;

import observers.ObserverWrapper;

import owners.OwnerProvider;

import participantsui.FindParticipantsAnalytics;
import participantsui.ClickListener;
import app.participants.jobs.FindParticipantsBinder;
import participantsui.ParticipantsAction;
import participantsui.ParticipantsCallback;
import participantsui.ParticipantsPagingAdapter;
import app.participants.jobs.RaceListAdapter;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;

import scrolling.ScrollListener;

import config.AppConfig;

import analytics.AnalyticsEvent;
import analytics.EventProperties;

import followers.UiEventDispatcher;

import viewmodels.CreationExtrasProvider;
import viewmodels.ViewModelFactoryProvider;
import viewmodels.ViewModelStoreProvider;

public final class FindParticipantsFragment extends Hilt_FindParticipantsFragment {
    /**
     * Holds one KProperty for the binding delegate; getBinding always passes element 0, so this
     * array and the static block must stay in step.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * The binding is produced by this delegate from FindParticipantsBinder, and getBinding reads
     * it using the property stored in delegatedProperties.
     */
    public final ViewBindingProperty bindingDelegate = AppUtils.viewBinding(this, FindParticipantsBinder.INSTANCE, new ActionFactory(22));
    public final ViewModelLazy viewModelLazy;
    public final ViewModelLazy mainViewModelLazy;
    public final Analytics analytics;
    public final RaceListAdapter racesAdapter;
    public final ParticipantsPagingAdapter participantsAdapter;

    // Metadata for the delegated binding property.
    static {
        KProperty[] properties = new KProperty[1];
        // Describes the binding property by name and getter signature; this reference is what the
        // delegate receives on every getBinding call.
        PropertyReference1Impl reference = new PropertyReference1Impl(FindParticipantsFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentFindParticipantsBinding;", 0);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    public FindParticipantsFragment() {
        OwnerProvider ownerProvider = new OwnerProvider(13, this);
        // LazyThreadSafetyMode.NONE gives an unsynchronized lazy, so the owner must be resolved
        // from a single thread. The one lazy owner feeds the store, extras and factory providers
        // below, so all three resolve against the same owner.
        Lazy viewModelOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(ownerProvider, 29));
        // Nothing is created here; FindParticipantsViewModel is fetched or built on the first
        // getViewModel call and cached by the ViewModelLazy after that.
        viewModelLazy = FragmentUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FindParticipantsViewModel.class),
                new ViewModelStoreProvider(viewModelOwner, 25), new CreationExtrasProvider(viewModelOwner, 25),
                new ViewModelFactoryProvider(this, viewModelOwner, 25));
        // MainViewModel gets its own set of providers, with ActivityExtrasProvider supplying its
        // creation extras, separate from the lazy owner used for this screen's view model.
        mainViewModelLazy = FragmentUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new OwnerProvider(11, this), new ActivityExtrasProvider(this, 7), new OwnerProvider(12, this));
        analytics = AppGlobals.getAnalytics(this);
        // Both adapters live as long as the fragment instance, not its view, and onViewCreated
        // attaches these same objects to the lists each time a view is built.
        racesAdapter = new RaceListAdapter(new ParticipantsCallback(this, 0));
        participantsAdapter = new ParticipantsPagingAdapter(this, false, true, new ParticipantsCallback(this, 5),
                new ParticipantsAction(this, 0), new ParticipantsAction(this, 1), 2);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        AppGlobals.checkNotNullParameter("view", view);
        // Logs one find_participants_view event through the view model's tracker on every
        // onViewCreated, so a recreated view logs it again.
        FindParticipantsAnalytics tracker = getViewModel().analyticsTracker;
        tracker.getClass();
        AnalyticsEvent event = new AnalyticsEvent("find_participants_view", new EventProperties((Long) null, 3));
        tracker.analytics.track(event);
        getBinding().closeButton.setOnClickListener(new ClickListener(this, 0));
        // Turning off parent-hierarchy animation keeps layout changes inside contentLayout from
        // also animating the views that contain it.
        getBinding().contentLayout.getLayoutTransition().setAnimateParentHierarchy(false);
        EventActionButton actionButton = getBinding().actionButton;
        actionButton.setImageTintList(AppConfig.getPrimaryTint());
        actionButton.setOnClickListener(new ClickListener(this, 1));
        getBinding().searchIcon.setImageTintList(AppConfig.getPrimaryTint());
        getBinding().searchField.setOnClickListener(new ClickListener(this, 2));
        getBinding().swipeRefresh.setOnRefreshListener(new UiEventDispatcher(3, this));
        getBinding().racesList.setAdapter(racesAdapter);
        getBinding().participantsList.setOnScrollChangeListener(new ScrollListener(1, this));
        getBinding().participantsList.setAdapter(participantsAdapter);
        // Each observe call uses the view lifecycle owner rather than the fragment, so observers
        // are dropped when the view is destroyed and a new view does not stack duplicates.
        LiveData loading = getViewModel().loading;
        LifecycleOwner owner = getViewLifecycleOwner();
        ParticipantsCallback loadingCallback = new ParticipantsCallback(this, 1);
        loading.observe(owner, new ObserverWrapper(28, loadingCallback));
        FindParticipantsViewModel model = getViewModel();
        LifecycleOwner racesOwner = getViewLifecycleOwner();
        ParticipantsCallback racesCallback = new ParticipantsCallback(this, 2);
        ObserverWrapper racesObserver = new ObserverWrapper(28, racesCallback);
        model.races.observe(racesOwner, racesObserver);
        LiveData participants = getViewModel().participants;
        LifecycleOwner participantsOwner = getViewLifecycleOwner();
        ParticipantsCallback participantsCallback = new ParticipantsCallback(this, 3);
        participants.observe(participantsOwner, new ObserverWrapper(28, participantsCallback));
        // ViewModelLazy caches its instance, so both getValue calls below return the same
        // MainViewModel; it is read twice only to feed two subscriptions.
        ViewModelLazy mainLazy = this.mainViewModelLazy;
        MainViewModel mainViewModel = (MainViewModel) mainLazy.getValue();
        LifecycleOwner updatesOwner = getViewLifecycleOwner();
        ParticipantsCallback updatesCallback = new ParticipantsCallback(this, 4);
        ObserverWrapper updatesObserver = new ObserverWrapper(28, updatesCallback);
        mainViewModel.getParticipantsState().observe(updatesOwner, updatesObserver);
        MainViewModel eventsViewModel = (MainViewModel) mainLazy.getValue();
        LifecycleOwner eventsOwner = getViewLifecycleOwner();
        ScreenUpdateCallback eventsCollector = new ScreenUpdateCallback(5, this);
        // The events flow is collected against the view lifecycle owner like the LiveData above,
        // with ScreenUpdateCallback receiving each emitted value.
        AppUtils.collectFlow(eventsViewModel.getEventsFlow(), eventsOwner, eventsCollector);
    }

    /**
     * Resolves the binding through the delegate with the property at index 0 of
     * delegatedProperties.
     */
    public final FragmentFindParticipantsBinding getBinding() {
        KProperty property = delegatedProperties[0];
        return (FragmentFindParticipantsBinding) bindingDelegate.getValue(this, property);
    }

    /**
     * The first call fetches or creates FindParticipantsViewModel from its store; later calls
     * return the cached instance.
     */
    public final FindParticipantsViewModel getViewModel() {
        return (FindParticipantsViewModel) viewModelLazy.getValue();
    }
}
