/*
 * Shows a searchable ranking list for one race. In onCreate it copies the navigation arguments'
 * input and race id into its SearchRankingViewModel. In onViewCreated it wires the back button,
 * search bar, pull-to-refresh, filter button and scroll listener, and attaches a concatenated
 * ranking adapter. It then runs a first search with the current search-bar text and observes the
 * view model's status, filtered and visible rankings, plus the main view model's events flow. The
 * view models, navigation arguments and navigation are all lazy delegates, so nothing is resolved
 * until first read.
 */
package nu.veldezo.event_core.feature.ranking;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import observers.FunctionObserver;
import bridge.StoreOwnerProducer;

import common.AppGlobals;

import config.AppConfig;

import databinding.FragmentSearchRankingsBinding;

import followers.UiEventDispatcher;

import producers.ExtrasProducer;

import androidx.navigation.NavArgsLazy;

import producers.FactoryProducer;
import functions.SwitchFunction;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import nu.veldezo.event_core.feature.main.MainViewModel;

import producers.StoreProducer;

import app.profile.LazyFragmentProvider;

import ranking.FragmentProducer;
import rankings.RankingConcatAdapter;
import ranking.RankingItemAction;
import ranking.SearchRankingAction;
import ranking.SearchRankingBindingFactory;
import ranking.SearchRankingClickListener;
import ranking.SearchRankingFragmentArgs;

import scroll.ScrollChangeHandler;

import kotlin.Lazy;
import android.os.Bundle;

import mainview.ActivityExtrasProducer;

import app.util.AppUtils;

import kotlin.properties.ReadOnlyProperty;

import androidx.lifecycle.LifecycleOwner;

public final class SearchRankingFragment extends Hilt_SearchRankingFragment {

    /**
     * Holds the property reference for "binding". getBinding passes element 0 to the binding
     * delegate, and the static block fills the array before any instance exists.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Resolved only on first getValue. Its events flow is collected in onViewCreated while the
     * view lifecycle owner is active.
     */
    public final ViewModelLazy mainViewModel;
    public final ReadOnlyProperty binding;
    public final NavArgsLazy args;
    /**
     * Resolved on first getValue through store, extras and factory producers. All three producers
     * share the single lazyOwner built in the constructor.
     */
    public final ViewModelLazy viewModel;
    public final RankingConcatAdapter rankingAdapter;
    public final Lazy navigation;

    public SearchRankingFragment() {
        final FragmentProducer ownerProducer = new FragmentProducer(0, this);
        // LazyThreadSafetyMode.NONE computes the owner once without locking, so its first read
        // must happen on one thread. The store and extras then both come from the same owner
        // instance.
        Lazy lazyOwner = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProducer(ownerProducer, 23));

        this.viewModel = extensions.FragmentExtensions.fragmentViewModels(this, Reflection.getOrCreateKotlinClass(SearchRankingViewModel.class), new StoreProducer(lazyOwner, 9), new ExtrasProducer(lazyOwner, 19), new FactoryProducer(this, lazyOwner, 29));

        ViewModelLazy mainViewModelLazy = extensions.FragmentExtensions.fragmentViewModels(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new LazyFragmentProvider(27, this), new ActivityExtrasProducer(this, 17), new LazyFragmentProvider(28, this));

        this.mainViewModel = mainViewModelLazy;
        this.binding = AppUtils.createFragmentLifecycle(this, SearchRankingBindingFactory.INSTANCE, new SwitchFunction(17));

        NavArgsLazy navArgs =
                new NavArgsLazy(Reflection.getOrCreateKotlinClass(SearchRankingFragmentArgs.class), new LazyFragmentProvider(29, this));

        this.args = navArgs;
        this.navigation = AppGlobals.navigationLazy(this);
        // Built once per fragment with four action callbacks bound to this fragment. Because it is
        // a field, the same adapter is reattached to each new recycler view if the view is
        // recreated.
        this.rankingAdapter = new RankingConcatAdapter(this, new SearchRankingAction(this, 1), new RankingItemAction(this, 0), new RankingItemAction(this, 1), new RankingItemAction(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // filteredRankings is a switchMap over triggerInput, so setting it here gives that chain
        // its first trigger. LiveData.setValue must run on the main thread, as onCreate does.
        getViewModel().triggerInput.setValue(((SearchRankingFragmentArgs) this.args.getValue()).input);
        // Replaces the view model's -1 default. onCreate runs again on recreation, so the
        // arguments are re-applied each time.
        getViewModel().raceId = ((SearchRankingFragmentArgs) this.args.getValue()).raceId;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        getBinding().backButton.setOnClickListener(new SearchRankingClickListener(this, 0));

        /** Listen to search text changes and pull-to-refresh */

        androidx.core.widget.TextViewKt.doAfterTextChanged(getBinding().searchBar, new SearchRankingAction(this, 0));
        // Pull-to-refresh and the search-bar listener above are both registered before the first
        // search below, so any later edit or refresh can start a new search.
        getBinding().swipeRefresh.setOnRefreshListener(new UiEventDispatcher(11, this));

        /** Tint the filter icon and handle the filter button */

        getBinding().filterIcon.setImageTintList(AppConfig.tintList());
        getBinding().filterButton.setOnClickListener(new SearchRankingClickListener(this, 1));

        /** Set up scroll listener and adapter */

        getBinding().recyclerView.setOnScrollChangeListener(new ScrollChangeHandler(4 , this));
        // The adapter is attached before the initial search is launched, so the recycler view
        // already has an adapter when results arrive.
        getBinding().recyclerView.setAdapter(this.rankingAdapter);

        /** Perform an initial search */

        getViewModel().search(getBinding().searchBar.getText().toString(), true);

        /** Start listening for view model data changes */

        LiveData results = getViewModel().status;

        // Every observer below is tied to the owner returned by getViewLifecycleOwner(), so it stops
        // receiving updates when that owner's lifecycle ends.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Wraps SearchRankingAction variant 2 as the receiver for status values.
        FunctionObserver statusObserver = new FunctionObserver(22, new SearchRankingAction(this, 2));

        // A newly registered LiveData observer receives the latest status once the owner is at
        // least started, so a status set before the view existed is still shown.
        results.observe(viewLifecycleOwner, statusObserver);

        // Observing filteredRankings activates the switchMap, which listens to triggerInput only
        // while it has an active observer.
        getViewModel().filteredRankings.observe(getViewLifecycleOwner(), new w4.FilterChangeObserver(17, this));

        // visibleRankings is the same object as rankings, so pages merged by appendPage and values
        // from queryInput both reach this observer.
        getViewModel().visibleRankings.observe(getViewLifecycleOwner(), new FunctionObserver(22, new SearchRankingAction(this, 3)));

        /** Collect the events of the main view model */

        AppUtils.collectFlow(((MainViewModel) this.mainViewModel.getValue()).getEventsFlow(), getViewLifecycleOwner(), new observers.ScreenUpdateCallback(11, this));
    }

    public final FragmentSearchRankingsBinding getBinding() {
        // Reads the binding through its delegate, with the property reference from
        // delegatedProperties[0].
        return (FragmentSearchRankingsBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    public final SearchRankingViewModel getViewModel() {
        // The first call creates or fetches the view model through the lazy producers, and later
        // calls return the same instance.
        return (SearchRankingViewModel) this.viewModel.getValue();
    }

    static {
        // Describes the "binding" property and its getter signature for the ReadOnlyProperty
        // delegate.
        delegatedProperties = new KProperty[]{new PropertyReference1Impl(SearchRankingFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentSearchRankingsBinding;", 0)};
    }
}
