/*
 * Holds search state for one race's rankings. triggerInput drives filteredRankings through a
 * switchMap, and queryInput feeds the rankings mediator, which is also exposed as visibleRankings.
 * search cancels the previous loader job and launches a new SearchRankingLoader coroutine in the
 * view model scope. appendPage merges a loaded page into the current rankings list, either before
 * it or after it.
 */
package nu.veldezo.event_core.feature.ranking;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import base.BaseViewModel;

import observers.FunctionObserver;

import common.AppGlobals;

import i0.MediatorTransformations;

import java.util.ArrayList;
import java.util.List;

import k8.Coroutines;

import nu.veldezo.event_core.data.model.RankingPagedCollection;

import ranking.SearchRankingLoader;
import ranking.SearchRankingTransform;

import app.repository.RaceRepository;
import app.repository.RankingRepository;

import kotlinx.coroutines.Job;

import kotlin.collections.CollectionsKt;

public final class SearchRankingViewModel extends BaseViewModel {

    public final RankingRepository rankingRepository;
    public final RaceRepository raceRepository;
    public final MutableLiveData triggerInput;
    public final MutableLiveData queryInput;
    public final MediatorLiveData filteredRankings;
    /**
     * Stays -1 until the fragment sets it from its navigation arguments in onCreate.
     */
    public long raceId;
    public final MediatorLiveData rankings;
    public final MediatorLiveData visibleRankings;
    public String sortOrder;
    /**
     * Keeps the last job started by search so the next call can cancel it. search therefore leaves
     * at most one of its loaders running.
     */
    public Job searchJob;
    public String query;

    public SearchRankingViewModel(RankingRepository rankingRepository, RaceRepository raceRepository) {

        super();
        AppGlobals.checkParameter("rankingRepository", rankingRepository);
        AppGlobals.checkParameter("raceRepository", raceRepository);

        this.rankingRepository = rankingRepository;
        this.raceRepository = raceRepository;
        this.queryInput = new MutableLiveData();
        MutableLiveData triggerLd = new MutableLiveData();
        this.triggerInput = triggerLd;
        // Each new trigger value makes the transform supply a new source, and filteredRankings
        // then follows only the latest source.
        this.filteredRankings = MediatorTransformations.switchMap(triggerLd, new SearchRankingTransform(this, 0));
        this.raceId = -1L;

        MediatorLiveData rankingsLd = new MediatorLiveData();
        rankingsLd.addSource(queryInput, new FunctionObserver(23, new SearchRankingTransform(this, 1)));

        this.rankings = rankingsLd;
        // rankings and visibleRankings point to one mediator, so a setValue on either is seen by
        // observers of both.
        this.visibleRankings = rankingsLd;
    }

    /**
     * Builds a new list from the page and the current value. Example: current [A, B] and page [C]
     * give [C, A, B] when appendTop is true and [A, B, C] when it is false. A null current value
     * counts as empty. Duplicates are kept, and setValue requires the main thread.
     */
    public static final void appendPage(SearchRankingViewModel model, RankingPagedCollection pagedCollection, boolean appendTop) {

        MediatorLiveData rankingsLd = model.rankings;

        List current = (List) rankingsLd.getValue();
        List mutableCurrent;

        if (current != null) {
            // Copying first leaves the list already held by the LiveData unchanged.
            mutableCurrent = CollectionsKt.toMutableList(current);
        } else {
            mutableCurrent = new ArrayList();
        }

        ArrayList updatedList = new ArrayList();

        if (appendTop) {
            updatedList.addAll(pagedCollection.items);
            updatedList.addAll(mutableCurrent);
        } else {
            updatedList.addAll(mutableCurrent);
            updatedList.addAll(pagedCollection.items);
        }

        rankingsLd.setValue(updatedList);
    }

    public final void search(String query, boolean shouldShowLoading) {

        Job searchJob = this.searchJob;
        if (searchJob != null) {
            // Cancelling with a null cause stops the previous search so its results cannot be
            // appended after the new one starts.
            searchJob.cancel((java.util.concurrent.CancellationException) null);
        }

        // Launched in viewModelScope, so the job is also cancelled when the view model is cleared.
        this.searchJob = Coroutines.launch(ViewModelKt.getViewModelScope(this), null, null, new SearchRankingLoader(shouldShowLoading, this, query, null), 3);
    }
}
