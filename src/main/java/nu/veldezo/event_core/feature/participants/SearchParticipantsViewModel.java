/*
 * Holds a search query and a participant list that grows page by page for the search screen. query
 * is a source of the participants mediator, so its callback runs on query changes while
 * participants is observed. search cancels the previous job and launches a new one in
 * viewModelScope, and the static addPage appends each loaded page. The constructor starts a search
 * with empty text and reset set to true.
 */
package nu.veldezo.event_core.feature.participants;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import base.BaseViewModel;

import kotlin.collections.CollectionsKt;

import common.AppGlobals;

import coroutines.CoroutineUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.Job;

import nu.veldezo.shared.data.model.PagedCollection;
import nu.veldezo.shared.data.model.Pagination;

import participantsui.SearchObserverWrapper;
import app.participants.jobs.SearchParticipantsDebounceJob;
import app.participants.jobs.ParticipantJobs;

import app.repository.ItemRemoveCallback;
import app.repository.CheckpointRepository;

public final class SearchParticipantsViewModel extends BaseViewModel {
    public Pagination pagination;
    /**
     * Replaced on every search call, so it always refers to the latest launched job.
     */
    public Job searchJob;
    public final CheckpointRepository participantsRepository;
    public final MutableLiveData query;
    public final MediatorLiveData participantList;
    public final MediatorLiveData participants;

    public SearchParticipantsViewModel(CheckpointRepository participantsRepository) {
        AppGlobals.checkNotNullParameter("participantsRepository", participantsRepository);
        this.participantsRepository = participantsRepository;
        query = new MutableLiveData();
        MediatorLiveData mediator = new MediatorLiveData();
        ItemRemoveCallback onQueryChanged = new ItemRemoveCallback(18, this);
        // A MediatorLiveData listens to its sources only while it is observed, so this callback
        // runs on query changes only while participants has an observer.
        mediator.addSource(query, new SearchObserverWrapper(1, onQueryChanged));
        participantList = mediator;
        participants = participantList;
        // Runs as soon as the view model is built, before any fragment observes participants.
        search("", true);
    }

    // Appends a page of results to the current list.
    public static final void addPage(SearchParticipantsViewModel model, PagedCollection collection) {
        model.getClass();
        model.pagination = collection.pagination;
        MediatorLiveData list = model.participantList;
        // Unlike the find screen's addPage there is no reset step; e.g. 20 current items plus a
        // 10-item page gives 30.
        List current = (List) list.getValue();
        List updated;
        if (current != null) {
            // Copies instead of mutating the current value, so observers receive a new list
            // instance.
            updated = CollectionsKt.toMutableList((Collection) current);
        } else {
            updated = new ArrayList<>();
        }
        updated.addAll((Collection) collection.items);
        list.setValue(updated);
    }

    // Cancels a running search before starting a new one.
    public final void search(String text, boolean reset) {
        Job job = this.searchJob;
        if (job != null) {
            // Cancels the previous job with no cause before launching the next, so searchJob
            // tracks only the newest search.
            job.cancel(null);
        }
        this.searchJob = CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), null, null,
                ParticipantJobs.searchDebounced(this, reset, text), 3);
    }
}
