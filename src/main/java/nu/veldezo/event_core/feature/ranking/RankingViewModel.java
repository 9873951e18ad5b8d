package nu.veldezo.event_core.feature.ranking;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import base.BaseViewModel;

import common.AppGlobals;

import functions.ArgFunction;

import i0.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import k8.h_2;

import nu.veldezo.event_core.data.model.RankingPagedCollection;

import observers.ObserverAdapter;

import nu.veldezo.event_core.data.model.Race;

import rankings.EventRepository;
import rankings.RankingInitializer;
import rankings.RankingMapper;
import rankings.SelectRaceAction;

import app.repository.RaceRepository;
import app.repository.RankingRepository;

import tg.q_2;
import tg.s_2;

import app.util.AppUtils;

/**
 * Holds the race selection, paged rankings and filters for the rankings screen as chained
 * observable sources. rankings and filters are the mediator outputs.
 */
public final class RankingViewModel extends BaseViewModel {

    public final RankingRepository rankingRepository;
    public final EventRepository rankingSource;
    public final RaceRepository raceRepository;
    public final x0_2 pagingRequest;
    public final w0_2 rankings;
    public final x0_2 resetRequest;
    public final w0_2 loading;

    public final x0_2 loadingFlag;
    public final x0_2 selectedRaceId;
    public final w0_2 race;

    public final x0_2 filterRequest;

    public final w0_2 filters;

    public final x0_2 filterTrigger;


    public Race currentRankings;
    public String searchQuery;
    public String rankingType;
    public String sortOrder;
    public Race selectedRace;

    public final w0_2 loadingState;
    public final w0_2 rankingsResult;

    public final w0_2 raceRankingsSource;
    public final w0_2 resultCount;
    public final w0_2 raceIdState;
    public final w0_2 combinedFilters;
    public final w0_2 filterState;

    public final w0_2 mergedRankings;
    public final w0_2 raceIdMapping;

    public RankingViewModel(
      RaceRepository raceRepository,
      RankingRepository rankingRepository, EventRepository rankingSource) {
        AppGlobals.checkParameterNotNull("raceRepository", raceRepository);
        AppGlobals.checkParameterNotNull("rankingRepository", rankingRepository);
        this.raceRepository = raceRepository;
        this.rankingRepository = rankingRepository;
        this.rankingSource = rankingSource;
        this.selectedRaceId = (new x0_2());
        this.raceIdMapping  = e_2.f(this.selectedRaceId);

        // race and raceIdState both read raceIdMapping, not selectedRaceId directly.
        this.race  = e_2.x(this.raceIdMapping, new RankingMapper(this, 0));
        this.pagingRequest = new x0_2();
        this.resetRequest = new x0_2();

        this.rankingsResult  = e_2.x(this.resetRequest, new RankingMapper(this, 1));
        this.loadingState  = e_2.q(androidx.camera.core.e_2.C(this.pagingRequest, this.resetRequest), new ArgFunction(13));

        this.raceRankingsSource  = e_2.x(this.resetRequest, new RankingMapper(this, 2));

        this.resultCount  = e_2.q(this.raceRankingsSource, new ArgFunction(14));

        this.raceIdState  = e_2.q(androidx.camera.core.e_2.C(this.raceIdMapping, this.resetRequest), new ArgFunction(15));

        // rankings merges two inputs, the race rankings source and the rankings result, each
        // through its own mapper.
        w0_2 rankingsMediator = new w0_2();
        RankingMapper mapper = new RankingMapper(this, 3);
        rankingsMediator.m(this.raceRankingsSource, new ObserverAdapter(21, mapper));
        mapper = new RankingMapper(this, 4);
        rankingsMediator.m(this.rankingsResult  , new ObserverAdapter(21, mapper));
        this.mergedRankings  = rankingsMediator;
        this.rankings = mergedRankings;

        filterRequest = new x0_2();
        filterTrigger = filterRequest;
        w0_2 filterSources = androidx.camera.core.e_2.C(filterTrigger, race);
        this.filterState  = e_2.q(this.filterTrigger, new ArgFunction(16));

        w0_2 filtersMediator = new w0_2();
        mapper = new RankingMapper(this, 5);
        filtersMediator.m(filterSources, new ObserverAdapter(21, mapper));
        this.combinedFilters  = filtersMediator;

        this.filters = this.combinedFilters ;

        this.loadingFlag  = (new x0_2(false));
        this.loading  = AppUtils.readOnly(this.loadingFlag );

        // RankingInitializer is started from the constructor, before any screen has subscribed.
        h_2.B(ViewModelKt.getViewModelScope(this), null, null, new RankingInitializer(this, null), 3);
    }


    /**
     * A missing response or missing results count as an empty page. With clear false, a current
     * list [A, B] and data [C], withNotifyDataAdd true gives [C, A, B] and false gives [A, B, C].
     * clear first resets the list to empty.
     */
    public final void mergeResults(RankingPagedCollection response, boolean withNotifyDataAdd, boolean clear) {
        s_2 emptyList = s_2.C;
        List data;
        if (response == null || (data = response.results) == null) {
            data = emptyList;
        }
        w0_2 target = this.mergedRankings;
        if(clear){
            target.l(emptyList);
        }

        // A current value of null is treated as an empty list.
        List results = (List) target.d();

        ArrayList mergedResults;
        if(results != null){
            mergedResults = q_2.F0((Collection) results);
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
        target.l(updatedResults);
    }

    public final void selectRace(Long raceId) {
        x0_2 selectedRaceId = this.selectedRaceId;
        // A reset is sent only when the id actually changes, and before the new id is stored, so
        // reselecting the same race skips it.
        if (!AppGlobals.areEqual(raceId, selectedRaceId.d())) {
            selectedRaceId.l(raceId); this.resetRequest.l((Object)null); // the id is stored first, so the reset's mappers read the new race
        }
        selectedRaceId.l(raceId);
        // A null id clears the selection without starting SelectRaceAction, while the same
        // non-null id starts it again.
        if (raceId != null) {
            long id = raceId;
            h_2.B(ViewModelKt.getViewModelScope(this), null, null, new SelectRaceAction(this, id, null), 3);
        }
    }

}
