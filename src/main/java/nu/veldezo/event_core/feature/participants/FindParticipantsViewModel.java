/*
 * Holds state for the find-participants screen: the selected race id as a state flow, a race list
 * combined with that selection, and a participant list that grows page by page. The selected id is
 * turned into LiveData and made a source of the participant mediator, so the registered callback
 * runs on each id change while participants is observed. addPage merges each loaded page into that
 * list, optionally starting over first. refresh launches two independent coroutines in
 * viewModelScope: one reloads races and one looks up participants for the current race id.
 */
package nu.veldezo.event_core.feature.participants;

import actions.ActionFactory;

import helpers.AppCalls;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.LiveData;

import base.BaseViewModel;

import kotlin.collections.CollectionsKt;

import common.AppGlobals;

import coroutines.CoroutineUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.lifecycle.FlowLiveDataConversions;

import nu.veldezo.shared.data.model.PagedCollection;
import nu.veldezo.shared.data.model.Pagination;

import observers.ObserverWrapper;

import participantsui.FindParticipantsAnalytics;
import app.participants.jobs.FindParticipantsByEventJob;
import app.participants.jobs.ReloadParticipantsJob;
import app.participants.jobs.ParticipantJobs;

import app.repository.ItemRemoveCallback;
import app.repository.CheckpointRepository;
import app.repository.ProfileRepository;
import app.repository.RaceRepository;

import androidx.lifecycle.Transformations;

public final class FindParticipantsViewModel extends BaseViewModel {
    /**
     * Overwritten by every addPage call, so it always holds the paging info of the most recently
     * added page.
     */
    public Pagination pagination;
    public final RaceRepository raceRepository;
    public final CheckpointRepository participantsRepository;
    public final FindParticipantsAnalytics analyticsTracker;
    /**
     * Starts at -1; refresh reads whatever value is current, so before any update it looks up
     * participants with -1.
     */
    public final MutableStateFlow selectedRaceId;
    public final MediatorLiveData races;
    public final MediatorLiveData participantList;
    public final MediatorLiveData participants;

    public FindParticipantsViewModel(RaceRepository raceRepository, CheckpointRepository participantsRepository,
            ProfileRepository profileRepository, FindParticipantsAnalytics analyticsTracker) {
        AppGlobals.checkNotNullParameter("raceRepository", raceRepository);
        AppGlobals.checkNotNullParameter("participantsRepository", participantsRepository);
        AppGlobals.checkNotNullParameter("profileRepository", profileRepository);
        this.raceRepository = raceRepository;
        this.participantsRepository = participantsRepository;
        this.analyticsTracker = analyticsTracker;
        selectedRaceId = StateFlowKt.MutableStateFlow(-1L);
        // Pairs the repository's races with the selected id as LiveData and maps the result; the
        // cast relies on Transformations.map returning a MediatorLiveData.
        races = (MediatorLiveData) Transformations.map(AppCalls.combineLatest(raceRepository.getRaces(), FlowLiveDataConversions.asLiveData(selectedRaceId)),
                new ActionFactory(23));
        Transformations.distinctUntilChanged(profileRepository.observeProfile());
        MediatorLiveData mediator = new MediatorLiveData();
        LiveData selectedRaceData = FlowLiveDataConversions.asLiveData(selectedRaceId);
        ItemRemoveCallback onRaceSelected = new ItemRemoveCallback(16, this);
        // A MediatorLiveData only listens to its sources while it is observed, so this callback
        // fires on id changes only while the fragment watches participants.
        mediator.addSource(selectedRaceData, new ObserverWrapper(29, onRaceSelected));
        participantList = mediator;
        // participants and participantList are the same object: the fragment observes participants
        // while addPage writes participantList.
        participants = participantList;
    }

    // Appends a page of results, optionally clearing the current list first.
    public final void addPage(PagedCollection collection, boolean reset) {
        pagination = collection.pagination;
        MediatorLiveData list = this.participantList;
        // With reset the list is emptied first, so the copy below starts empty; e.g. 20 current
        // items plus a 10-item page gives 10 with reset and 30 without. Observers see two updates
        // in the reset case: the empty list, then the merged one.
        if (reset) {
            list.setValue(CollectionsKt.emptyList());
        }
        List current = (List) list.getValue();
        List updated;
        if (current != null) {
            // Copies into a new list instead of mutating the current value, so each setValue hands
            // observers a fresh list instance.
            updated = CollectionsKt.toMutableList((Collection) current);
        } else {
            updated = new ArrayList<>();
        }
        updated.addAll((Collection) collection.items);
        list.setValue(updated);
    }

    public final void refresh() {
        // The two launches do not wait on each other; the participant lookup uses the race id read
        // at this moment, not one chosen after races reload.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), null, null, ParticipantJobs.reloadRaces(this), 3);
        long raceId = ((Number) selectedRaceId.getValue()).longValue();
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), null, null,
                ParticipantJobs.findByRace(this, raceId), 3);
    }
}
