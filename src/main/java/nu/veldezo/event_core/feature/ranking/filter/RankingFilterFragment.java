/*
 * Shows the ranking filter screen. onCreate copies the current filter values from the navigation
 * arguments into the view model. onViewCreated records a screen-view analytics event, wires the
 * close, confirm and clear buttons, and builds the option adapter. It then publishes four filter
 * definitions (sport picker, gender picker, age range and favourites toggle) to filterOptions and
 * observes status and applied filters. appliedFilters combines filterOptions with state derived
 * from filterValues, so both onCreate and onViewCreated feed it.
 */
package nu.veldezo.event_core.feature.ranking.filter;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavArgsLazy;

import analytics.AnalyticsEvent;
import analytics.EventProperties;

import observers.FunctionObserver;
import bridge.StoreOwnerProducer;

import callbacks.FilterChangeHandler;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;

import config.AppConfig;

import databinding.FragmentRankingFilterBinding;

import producers.ExtrasProducer;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.FilterType;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.data.model.TextOption;
import nu.veldezo.shared.data.model.Gender;

import producers.StoreProducer;

import ranking.FragmentProducer;

import rankingfilter.FilterOptionAdapter;
import rankingfilter.RankingFilterAnalytics;
import rankingfilter.RankingFilterBindingFactory;
import rankingfilter.RankingFilterClickListener;
import producers.FactoryProducer;
import rankingfilter.RankingFilterFragmentArgs;
import rankingfilter.RankingFilterObserverAction;

import recycler.DiffCallback;
import recycler.SpacingDecoration;

import kotlin.Lazy;
import android.content.Context;

import app.util.AppUtils;

import kotlin.properties.ReadOnlyProperty;

public final class RankingFilterFragment extends Hilt_RankingFilterFragment {

    /**
     * Holds the "binding" property reference that getBinding hands to the delegate.
     */
    public static final KProperty[] delegatedProperties;
    public final ViewModelLazy viewModel;
    public final NavArgsLazy args;
    public final ReadOnlyProperty binding;
    /**
     * Not final because a new adapter is created each time the view is created.
     */
    public FilterOptionAdapter adapter;
    public final Lazy navigation;

    public RankingFilterFragment() {

        FragmentProducer ownerProducer = new FragmentProducer(2, this);
        // Computed once without locking, and shared by the store, extras and factory producers
        // below.
        Lazy lazyOwner = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProducer(ownerProducer, 24));
        this.viewModel = extensions.FragmentExtensions.fragmentViewModels(this, Reflection.getOrCreateKotlinClass(RankingFilterViewModel.class), new StoreProducer(lazyOwner, 10), new ExtrasProducer(lazyOwner, 20), new FactoryProducer(this, lazyOwner, 0));

        NavArgsLazy navArgs =
                new NavArgsLazy(Reflection.getOrCreateKotlinClass(RankingFilterFragmentArgs.class), new FragmentProducer(1, this));

        this.args = navArgs;
        // Uses the default lifecycle variant, with no extra function argument, unlike the search
        // fragment.
        this.binding = AppUtils.createFragmentLifecycleDefault(this, RankingFilterBindingFactory.INSTANCE);
        this.navigation = AppGlobals.navigationLazy(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feeds the switchMap behind filterState, whose values become part of appliedFilters.
        // setValue needs the main thread, where onCreate runs.
        getViewModel().filterValues.setValue(((RankingFilterFragmentArgs) this.args.getValue()).values);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        /** Track screen view */

        RankingFilterAnalytics filterAnalytics = getViewModel().filterStore;
        // Runs on every onViewCreated, so a recreated view records the view event again.
        filterAnalytics.tracker.track(new AnalyticsEvent("ranking_filters_view", new EventProperties((Long) null, 3)));

        /** Set up the buttons and the loading indicator */

        getBinding().closeButton.setOnClickListener(new RankingFilterClickListener(this, 0));
        getBinding().loadingIndicator.setIndeterminateTintList(AppConfig.tintList());
        // The close, confirm and clear buttons share RankingFilterClickListener, told apart by the
        // integers 0, 1 and 2.
        getBinding().confirmButton.setOnClickListener(new RankingFilterClickListener(this, 1));
        getBinding().clearButton.setOnClickListener(new RankingFilterClickListener(this, 2));

        /** Set up the adapter */

        this.adapter = new FilterOptionAdapter(
                new FilterChangeHandler(6, this),
                new DiffCallback(2)
        );
        // Added to the recycler view of the current view, which is new on each onViewCreated, so
        // decorations do not pile up on one instance.
        getBinding().recyclerView.addItemDecoration(new SpacingDecoration(2, this));
        getBinding().recyclerView.setAdapter(this.adapter);

        /** Set up filter options */

        RankingFilterViewModel model = getViewModel();
        // requireContext throws IllegalStateException if the fragment is not attached, which
        // cannot happen during onViewCreated. It resolves every label below.
        Context context = requireContext();

        ArrayList<Sport> sports = new ArrayList<>();
        // Keeps every Sport constant except UNKNOWN, in enum declaration order.
        for (Sport sport : Sport.values()) {
            if (sport != Sport.UNKNOWN) {
                sports.add(sport);
            }
        }
        // Presized to the filtered count, since exactly one option is made per kept sport.
        ArrayList<TextOption> sportOptions = new ArrayList<>(sports.size());
        for (Sport sport : sports) {
            // Each option pairs the sport's key with its localized name, so the key is the stored
            // value and the name is the displayed text.
            sportOptions.add(new TextOption(sport.getKey(), context.getString(sport.getNameRes())));
        }

        // Offers only MALE and FEMALE, in that order. Arrays.asList returns a fixed-size list.
        List genderOptions = java.util.Arrays.asList(new TextOption[]{
                new TextOption(Gender.MALE.getKey(), context.getString(Gender.MALE.getTranslatedName())),
                new TextOption(Gender.FEMALE.getKey(), context.getString(Gender.FEMALE.getTranslatedName()))
        });

        // The last two arguments of each FilterOption are the default-argument mask and marker
        FilterOption sportFilter = new FilterOption("sport_type",
                context.getString(R.string.ranking_filter_title_sport),
                context.getString(R.string.ranking_filter_placeholder_select_sport),
                FilterType.TEXT_PICKER, sportOptions, null, null, null, null, 0, 480, null);
        // Gender picker with the same shape as the sport picker, built from the two gender
        // options.
        FilterOption genderFilter = new FilterOption("gender",
                context.getString(R.string.ranking_filter_title_gender),
                context.getString(R.string.ranking_filter_placeholder_select_gender),
                FilterType.TEXT_PICKER, genderOptions, null, null, null, null, 1, 480, null);
        // Range slider from 7.0 to 110.0 with no placeholder and no option list.
        FilterOption ageFilter = new FilterOption("age",
                context.getString(R.string.ranking_filter_title_age), null,
                FilterType.RANGE_SLIDER, null, 7.0, 110.0, null, null, 2, 404, null);
        // Toggle with only a title, and no placeholder, options or bounds.
        FilterOption favouritesFilter = new FilterOption("favourites",
                context.getString(R.string.ranking_filter_title_favourite_participants), null,
                FilterType.TOGGLE, null, null, null, null, null, 3, 500, null);

        // The list order here (sport, gender, age, favourites) is the order handed to
        // filterOptions.
        model.filterOptions.setValue(java.util.Arrays.asList(
                new FilterOption[]{sportFilter, genderFilter, ageFilter, favouritesFilter}));

        /** Start listening for view model state updates */

        getViewModel().status.observe(
                getViewLifecycleOwner(),
                new FunctionObserver(24, new RankingFilterObserverAction(this, 0))
        );

        /** Start listening for applied filters */

        getViewModel().appliedFilters.observe(
                getViewLifecycleOwner(),
                new FunctionObserver(24, new RankingFilterObserverAction(this, 1))
        );
    }

    public final FragmentRankingFilterBinding getBinding() {
        // Reads the binding through the delegate, keyed by delegatedProperties[0].
        return (FragmentRankingFilterBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    public final RankingFilterViewModel getViewModel() {
        // The first call resolves the view model through the lazy producers, and later calls reuse
        // it.
        return (RankingFilterViewModel) this.viewModel.getValue();
    }

    static {
        // Describes the "binding" property and its getter signature for the ReadOnlyProperty
        // delegate.
        delegatedProperties = new KProperty[]{new PropertyReference1Impl(RankingFilterFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentRankingFilterBinding;", 0)};
    }
}
