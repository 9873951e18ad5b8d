/*
 * Keeps the rankings screen state as a graph of LiveData. A race id set through selectRace passes
 * a distinct-until-changed step and switchMaps to the loaded race. Each resetRequest emission
 * restarts two switchMap loads that both feed the rankings mediator, and filterRequest together
 * with race feeds the filters. mergeResults prepends or appends a page to the shown list, and a
 * RankingInitializer coroutine starts once the graph is built.
 */
package nu.veldezo.event_core.feature.ranking;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import common.AppGlobals;

import functions.ArgFunction;

import i0.MediatorTransformations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import k8.Coroutines;

import nu.veldezo.event_core.data.model.RankingPagedCollection;

import observers.ObserverAdapter;

import nu.veldezo.event_core.data.model.Race;

import rankings.RankingAnalytics;
import rankings.RankingInitializer;
import rankings.RankingMapper;
import rankings.SelectRaceAction;

import app.repository.RaceRepository;
import app.repository.RankingRepository;

import kotlin.collections.CollectionsKt;

import app.util.AppUtils;

public final class RankingViewModel extends BaseViewModel {

    public final RankingRepository rankingRepository;
    public final RankingAnalytics rankingAnalytics;
    public final RaceRepository raceRepository;
    public final MutableLiveData pagingRequest;
    public final MediatorLiveData rankings;
    public final MutableLiveData resetRequest;
    public final MediatorLiveData loading;

    public final MutableLiveData loadingFlag;
    public final MutableLiveData selectedRaceId;
    public final MediatorLiveData race;

    /**
     * filterTrigger below is this same object, so a value set under either name reaches
     * filterState and filters.
     */
    public final MutableLiveData filterRequest;

    public final MediatorLiveData filters;

    public final MutableLiveData filterTrigger;


    public Race currentRankings;
    public String searchQuery;
    public String rankingType;
    public String sortOrder;
    public Race selectedRace;

    public final MediatorLiveData loadingState;
    public final MediatorLiveData rankingsResult;

    public final MediatorLiveData raceRankingsSource;
    public final MediatorLiveData resultCount;
    public final MediatorLiveData raceIdState;
    public final MediatorLiveData combinedFilters;
    public final MediatorLiveData filterState;

    public final MediatorLiveData mergedRankings;
    public final MediatorLiveData raceIdMapping;

    public RankingViewModel(
      RaceRepository raceRepository,
      RankingRepository rankingRepository, RankingAnalytics rankingAnalytics) {
        AppGlobals.checkParameterNotNull("raceRepository", raceRepository);
        AppGlobals.checkParameterNotNull("rankingRepository", rankingRepository);
        this.raceRepository = raceRepository;
        this.rankingRepository = rankingRepository;
        this.rankingAnalytics = rankingAnalytics;
        this.selectedRaceId = (new MutableLiveData());
        // Example: setting 5 and then 5 again emits 5 once, so the race switchMap does not reload;
        // setting 6 afterwards emits 6.
        this.raceIdMapping  = MediatorTransformations.distinctUntilChanged(this.selectedRaceId);

        // switchMap drops the previous race source on each new id, so a slow load for an old id
        // cannot reach race.
        this.race  = MediatorTransformations.switchMap(this.raceIdMapping, new RankingMapper(this, 0));
        this.pagingRequest = new MutableLiveData();
        this.resetRequest = new MutableLiveData();

        // selectRace sets null on resetRequest; each emission replaces the previous rankingsResult
        // source with a new one.
        this.rankingsResult  = MediatorTransformations.switchMap(this.resetRequest, new RankingMapper(this, 1));
        this.loadingState  = MediatorTransformations.map(helpers.AppCalls.combineLatest(this.pagingRequest, this.resetRequest), new ArgFunction(13));

        // Uses the same trigger as rankingsResult, so a single reset restarts both loads;
        // resultCount below follows this one.
        this.raceRankingsSource  = MediatorTransformations.switchMap(this.resetRequest, new RankingMapper(this, 2));

        this.resultCount  = MediatorTransformations.map(this.raceRankingsSource, new ArgFunction(14));

        this.raceIdState  = MediatorTransformations.map(helpers.AppCalls.combineLatest(this.raceIdMapping, this.resetRequest), new ArgFunction(15));

        MediatorLiveData rankingsMediator = new MediatorLiveData();
        RankingMapper mapper = new RankingMapper(this, 3);
        // Whichever of the two loads emits, its value goes through ObserverAdapter to a
        // RankingMapper holding this view model.
        rankingsMediator.addSource(this.raceRankingsSource, new ObserverAdapter(21, mapper));
        mapper = new RankingMapper(this, 4);
        rankingsMediator.addSource(this.rankingsResult  , new ObserverAdapter(21, mapper));
        this.mergedRankings  = rankingsMediator;
        this.rankings = mergedRankings;

        filterRequest = new MutableLiveData();
        filterTrigger = filterRequest;
        // filters react to both the trigger and the loaded race, while filterState follows the
        // trigger alone.
        MediatorLiveData filterSources = helpers.AppCalls.combineLatest(filterTrigger, race);
        this.filterState  = MediatorTransformations.map(this.filterTrigger, new ArgFunction(16));

        MediatorLiveData filtersMediator = new MediatorLiveData();
        mapper = new RankingMapper(this, 5);
        filtersMediator.addSource(filterSources, new ObserverAdapter(21, mapper));
        this.combinedFilters  = filtersMediator;

        this.filters = this.combinedFilters ;

        // Starts at false, so loading has a value before any load begins.
        this.loadingFlag  = (new MutableLiveData(false));
        this.loading  = AppUtils.readOnly(this.loadingFlag );

        // Launched after every LiveData field is assigned, because viewModelScope may begin the
        // coroutine immediately on the main thread and the coroutine receives this view model.
        Coroutines.launch(ViewModelKt.getViewModelScope(this), null, null, new RankingInitializer(this, null), 3);
    }


    /**
     * withNotifyDataAdd puts the page before the current list, otherwise after it; clear empties
     * the list first. Example: current [a, b] and page [c] give [c, a, b] or [a, b, c], and with
     * clear just [c].
     */
    public final void mergeResults(RankingPagedCollection response, boolean withNotifyDataAdd, boolean clear) {
        List emptyList = CollectionsKt.emptyList();
        List data;
        // A null response or a null results list acts as an empty page, so the current list is
        // re-emitted unchanged, or emptied when clear is set.
        if (response == null || (data = response.results) == null) {
            data = emptyList;
        }
        MediatorLiveData target = this.mergedRankings;
        if(clear){
            // Active observers see this empty list before the merged one, since setValue notifies
            // them straight away.
            target.setValue(emptyList);
        }

        List results = (List) target.getValue();

        List mergedResults;
        if(results != null){
            // Copied so that the list observers already hold is never changed in place.
            mergedResults = CollectionsKt.toMutableList((Collection) results);
        }else{
            mergedResults = new ArrayList<>();
        }
        ArrayList updatedResults = new ArrayList<>();
        if(withNotifyDataAdd) {
            updatedResults.addAll((Collection) data);
            updatedResults.addAll(mergedResults);
        }else{
            updatedResults.addAll(mergedResults);
            updatedResults.addAll((Collection) data);
        }
        // setValue must run on the main thread, so callers of mergeResults have to be on it too.
        target.setValue(updatedResults);
    }

    public final void selectRace(Long raceId) {
        MutableLiveData selectedRaceId = this.selectedRaceId;
        // A reset is sent only when the id actually changes, so reselecting the same race skips it.
        if (!AppGlobals.areEqual(raceId, selectedRaceId.getValue())) {
            selectedRaceId.setValue(raceId); this.resetRequest.setValue((Object)null); // the id is stored first, so the reset's mappers read the new race
        }
        // Runs on every call; for an unchanged id, the distinctUntilChanged step keeps it from
        // reaching race.
        selectedRaceId.setValue(raceId);
        // A SelectRaceAction coroutine starts for every non-null id, including a repeated one; a
        // null id is only stored.
        if (raceId != null) {
            long id = raceId;
            Coroutines.launch(ViewModelKt.getViewModelScope(this), null, null, new SelectRaceAction(this, id, null), 3);
        }
    }

}
