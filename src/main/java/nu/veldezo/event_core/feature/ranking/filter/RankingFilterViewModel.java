/*
 * Derives the applied filter state from two inputs. filterValues, set by the fragment in onCreate,
 * is switch-mapped through ActionDispatcher, and the result is copied into filterState by
 * MediatorUpdater. filterOptions, set in onViewCreated, is combined with filterState and mapped
 * through SwitchFunction to give appliedFilters.
 */
package nu.veldezo.event_core.feature.ranking.filter;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import observers.FunctionObserver;

import common.AppGlobals;

import functions.SwitchFunction;

import i0.MediatorTransformations;

import livedata.MediatorUpdater;

import app.ui.callbacks.ActionDispatcher;
import rankingfilter.RankingFilterAnalytics;

import app.repository.RankingRepository;

public final class RankingFilterViewModel extends BaseViewModel {

    public final RankingRepository repository;
    public final RankingFilterAnalytics filterStore;
    public final MutableLiveData filterOptions;
    /**
     * Each new value here makes the switchMap below choose a new source, and only the latest one
     * feeds filterState.
     */
    public final MutableLiveData filterValues;
    public final MediatorLiveData appliedFilters;
    public final MediatorLiveData filterState;

    public RankingFilterViewModel(RankingRepository repository, RankingFilterAnalytics filterStore) {

        super();
        AppGlobals.checkParameter("repository", repository);

        this.repository = repository;
        this.filterStore = filterStore;
        this.filterOptions = new MutableLiveData();
        this.filterValues = new MutableLiveData();

        MediatorLiveData values =
                MediatorTransformations.switchMap(filterValues, new ActionDispatcher(0, this));

        MediatorLiveData mediatorLiveData = new MediatorLiveData();

        // addSource listens only while filterState has active observers, which it gets through
        // appliedFilters being observed.
        mediatorLiveData.addSource(values, new FunctionObserver(25, new MediatorUpdater(mediatorLiveData, 3)));
        this.filterState = mediatorLiveData;
        // appliedFilters is recomputed from both inputs, so a change to either the options or the
        // state produces a new mapped value.
        this.appliedFilters = MediatorTransformations.map(helpers.AppCalls.combineLatest(filterOptions, filterState), new SwitchFunction(18));
    }
}
