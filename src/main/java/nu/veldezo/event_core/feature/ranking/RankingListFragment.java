/*
 * Shows rankings for a selected race. The constructor only prepares lazy holders for a
 * fragment-scoped RankingViewModel, a MainViewModel and an event tracker, plus the two adapters,
 * so nothing is resolved until first use. onCreate listens for the "request_selected_race"
 * fragment result. onViewCreated logs a view event, wires buttons, pull-to-refresh and list
 * scrolling, and subscribes to the view model's LiveData with the view lifecycle as owner. Most
 * callbacks receive the fragment itself.
 */
package nu.veldezo.event_core.feature.ranking;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.Lazy;
import androidx.lifecycle.LiveData;

import analytics.AnalyticsEvent;
import analytics.EventProperties;

import common.AppGlobals;

import databinding.FragmentRankingListBinding;

import androidx.fragment.app.FragmentViewModelLazyKt;

import followers.UiEventDispatcher;

import fragmentresult.FragmentResults;

import fragmentextras.FragmentExtrasProducer;

import fragments.ViewLifecycleOwner;

import functions.ArgFunction;
import functions.LazyFactoryProducer;

import kotlin.properties.ReadOnlyProperty;

import kotlin.jvm.internal.Reflection;

import kotlin.LazyThreadSafetyMode;

import lazyextras.LazyExtrasProducer;

import lazystores.LazyStoreProducer;

import kotlin.reflect.KProperty;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.feature.main.MainViewModel;

import observers.ObserverAdapter;
import observers.OwnerProducer;

import app.profile.LazyFragmentProvider;

import rankings.ChangeCallback;
import rankings.ClickCallback;
import rankings.RankingAnalytics;
import rankings.FragmentCallback;
import rankings.ItemCallback;
import rankings.RankingAdapter;
import rankings.RankingConcatAdapter;
import rankings.RankingListBindingFactory;
import rankings.ValueCallback;

import results.ResultListener;

import scrolling.ScrollCallback;

import android.os.Bundle;
import android.view.View;

import config.AppConfig;

import tracking.EventTracker;

import app.util.AppUtils;

public final class RankingListFragment extends Hilt_RankingListFragment {

    /**
     * Lazy result of createViewModelLazy; read only through getViewModel.
     */
    public final Lazy viewModel;
    /**
     * Read twice in onViewCreated, for refreshSignal and rankingsCurrentEvent.
     */
    public final Lazy activityViewModel;
    /**
     * Delegate built with a cleanup function alongside the binding factory; every access goes
     * through getBinding.
     */
    public final ReadOnlyProperty binding =
            AppUtils.viewBindingWithCleanup(this, RankingListBindingFactory.INSTANCE, new ArgFunction(12));

    public final Lazy tracker;
    /**
     * Both adapters are built with the fragment before any view exists and outlive each view;
     * onViewCreated attaches them to topList and rankingList every time.
     */
    public final RankingAdapter adapter;
    public final RankingConcatAdapter concatAdapter;

    public static final KProperty[] bindingProperties;

    static {
        // Runs once at class load; index 0 of the array is the key getBinding hands to the
        // delegate.
        BindingPropertyReferenceHolder.init();
        bindingProperties = BindingPropertyReferenceHolder.properties;
    }

    public RankingListFragment() {
        LazyFragmentProvider ownerProvider = new LazyFragmentProvider(26, this);
        // LazyThreadSafetyMode.NONE means no locking on the owner lazy. The store, extras and
        // factory producers below all read this one lazy, so they resolve the same owner.
        Lazy ownerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(ownerProvider, 22));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RankingViewModel.class), new LazyStoreProducer(ownerLazy, 8),
                new LazyExtrasProducer(ownerLazy, 18), new LazyFactoryProducer(this, ownerLazy, 28));
        activityViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new LazyFragmentProvider(24, this),
                new FragmentExtrasProducer(this, 16), new LazyFragmentProvider(25, this));
        // Not resolved here; getTracker triggers the lazy on first use.
        tracker = AppGlobals.lazyTracker(this);
        adapter = new RankingAdapter(new FragmentCallback(this, 9));
        concatAdapter = new RankingConcatAdapter(this, new FragmentCallback(this, 10),
          new ItemCallback(this, 0), new ItemCallback(this, 1), new ItemCallback(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so it is set up once per fragment instance rather than once per
        // created view.
        FragmentResults.listenForFragmentResult(this, "request_selected_race", new ResultListener(5, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkParameterNotNull("view", view);
        // Reading rankingAnalytics goes through getViewModel, so this also creates the view model
        // if this is its first access.
        RankingAnalytics rankingAnalytics = getViewModel().rankingAnalytics;
        rankingAnalytics.getClass();
        // Sent on every onViewCreated, so a view recreated when returning from the back stack logs
        // rankings_view again.
        AnalyticsEvent viewEvent = new AnalyticsEvent("rankings_view", new EventProperties((Long) null, 3));
        rankingAnalytics.tracker.track(viewEvent);

        (getBinding().contentLayout).getLayoutTransition().setAnimateParentHierarchy(false);
        (getBinding().headerButton).setOnClickListener(new ClickCallback(this, 0));
        (getBinding().headerIcon).setImageTintList(AppConfig.primaryTint());
        // The start and end buttons share one setup: the primary tint plus their own
        // ClickCallback.
        EventActionButton startActionButton = getBinding().startActionButton;
        startActionButton.setImageTintList(AppConfig.primaryTint());
        startActionButton.setOnClickListener(new ClickCallback(this, 1));
        EventActionButton endActionButton = getBinding().endActionButton;
        endActionButton.setImageTintList(AppConfig.primaryTint());
        endActionButton.setOnClickListener(new ClickCallback(this, 2));
        (getBinding().selectorButton).setOnClickListener(new ClickCallback(this, 3));
        (getBinding().swipeRefresh).setOnRefreshListener(new UiEventDispatcher(10, this));
        (getBinding().selectorIcon).setImageTintList(AppConfig.primaryTint());
       (getBinding().footerButton).setOnClickListener(new ClickCallback(this, 4));
        (getBinding().topList).setAdapter(this.adapter);
        (getBinding().listContainer).getLayoutTransition().setAnimateParentHierarchy(false);
       (getBinding().rankingList).setOnScrollChangeListener(new ScrollCallback(3, this));
       (getBinding().rankingList).setAdapter(this.concatAdapter);
        (((ConstraintLayout) getBinding().overlay.container)).setOnClickListener(new ClickCallback(this, 5));
        // All observers below are tied to the view lifecycle owner. They are removed when the view
        // is destroyed, and a later onViewCreated re-adds them without duplicates.
        LiveData liveData = this.getViewModel().events;
        ViewLifecycleOwner owner = this.getViewLifecycleOwner();
        FragmentCallback eventsObserver = new FragmentCallback(this, 0);
        liveData.observe(owner, new ObserverAdapter(20, eventsObserver));
        liveData = this.getViewModel().raceIdState;
        owner = this.getViewLifecycleOwner();
        FragmentCallback raceIdObserver = new FragmentCallback(this, 2);
        liveData.observe(owner, new ObserverAdapter(20, raceIdObserver));
        liveData = this.getViewModel().race;
        owner = this.getViewLifecycleOwner();
        // race and rankingsResult are observed by ChangeCallback directly; the other sources pass
        // through ObserverAdapter.
        ChangeCallback raceObserver = new ChangeCallback(this, 0);
       liveData.observe(owner, raceObserver);
        liveData = this.getViewModel().rankingsResult;
        owner = this.getViewLifecycleOwner();
       ChangeCallback rankingsResultObserver = new ChangeCallback(this, 1);
        liveData.observe(owner, rankingsResultObserver);
        liveData = this.getViewModel().loadingState;
        owner = this.getViewLifecycleOwner();
       FragmentCallback loadingStateObserver = new FragmentCallback(this, 3);
        liveData.observe(owner, new ObserverAdapter(20, loadingStateObserver));
        liveData = this.getViewModel().filterTrigger;
        owner = this.getViewLifecycleOwner();
        FragmentCallback filterTriggerObserver = new FragmentCallback(this, 4);
        liveData.observe(owner, new ObserverAdapter(20, filterTriggerObserver));
        liveData = this.getViewModel().filterState;
        owner = this.getViewLifecycleOwner();
       FragmentCallback filterStateObserver = new FragmentCallback(this, 5);
        liveData.observe(owner, new ObserverAdapter(20, filterStateObserver));
        liveData = this.getViewModel().filters;
        owner = this.getViewLifecycleOwner();
      FragmentCallback filtersObserver = new FragmentCallback(this, 6);
        liveData.observe(owner, new ObserverAdapter(20, filtersObserver));
        liveData = this.getViewModel().rankings;
        owner = this.getViewLifecycleOwner();
        FragmentCallback rankingsObserver = new FragmentCallback(this, 7);
        liveData.observe(owner, new ObserverAdapter(20, rankingsObserver));
        // Reading the lazy here creates MainViewModel on first access if its store does not
        // already hold one.
        MainViewModel mainViewModel = (MainViewModel) this.activityViewModel.getValue();
        owner = this.getViewLifecycleOwner();
        ValueCallback refreshObserver = new ValueCallback(this, 0);
        AppUtils.bindObserver(mainViewModel.refreshSignal, owner, refreshObserver);
        mainViewModel = (MainViewModel) this.activityViewModel.getValue();
        owner = this.getViewLifecycleOwner();
        FragmentCallback currentEventObserver = new FragmentCallback(this, 8);
        mainViewModel.rankingsCurrentEvent.observe(owner, new ObserverAdapter(20, currentEventObserver));
        // loading is a read-only view of the view model's loadingFlag, whose first value is false.
        AppUtils.bindChangeObserver(this.getViewModel().loading, this.getViewLifecycleOwner(), new ValueCallback(this, 1));
        liveData = this.getViewModel().resultCount;
        owner = this.getViewLifecycleOwner();
        FragmentCallback resultCountObserver = new FragmentCallback(this, 1);
        liveData.observe(owner, new ObserverAdapter(20, resultCountObserver));
    }

    /**
     * Each call goes through the delegate with bindingProperties[0] as key; onViewCreated calls it
     * for every view it touches rather than caching the binding.
     */
    public final FragmentRankingListBinding getBinding() {

        KProperty bindingProperty = bindingProperties[0];
        return (FragmentRankingListBinding) binding.getValue(this, bindingProperty);
    }

    public final EventTracker getTracker() {
        // The first call runs the initializer from AppGlobals.lazyTracker; the cast assumes it
        // yields an EventTracker.
        return (EventTracker) tracker.getValue();
    }

    public final RankingViewModel getViewModel() {
        // The first call creates or fetches the RankingViewModel through the owner lazy from the
        // constructor; later calls return the cached instance.
        return (RankingViewModel) viewModel.getValue();
    }

}
