/*
 * Holds the saved-events screen state: an events list exposed as LiveData and a favourites signal
 * that Room refreshes whenever the favourite_events_cache table changes.
 */
package nu.veldezo.event_core.feature.saved_events;

import androidx.room.RoomSQLiteQuery;

import base.BaseViewModel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import common.AppGlobals;

import hj.MediatorFunction;

import ki.EventsDao;
import ki.QueryCallable;

import observers.ObserverAdapter;

import nu.veldezo.shared.data.model.Pagination;

import androidx.lifecycle.LiveData;

import app.repository.TimingRepository;

public final class SavedEventsViewModel extends BaseViewModel {
    public final TimingRepository eventRepository;
    public final MutableLiveData events;
    public final MediatorLiveData favouriteEvents;
    public final MutableLiveData mutableEvents;
    public Pagination pagination;

    public SavedEventsViewModel(TimingRepository timingRepository) {
        AppGlobals.checkNotNullParameter("eventRepository", timingRepository);
        this.eventRepository = timingRepository;
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.mutableEvents = mutableLiveData;
        // events and mutableEvents are the same object; events is the field the fragment observes.
        this.events = mutableLiveData;
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        EventsDao eventsDao = (EventsDao) timingRepository.eventsDao;
        eventsDao.getClass();
        // Room's invalidation tracker runs this one-row query while the LiveData is observed and
        // again after each write to favourite_events_cache; the query takes no bind arguments,
        // hence the count of zero.
        LiveData invalidationLiveData = eventsDao.database.getInvalidationTracker().createLiveData(new String[]{"favourite_events_cache"}, new QueryCallable(eventsDao, RoomSQLiteQuery.acquire("SELECT * FROM favourite_events_cache LIMIT 1", 0), 0));
        // Each result from that source goes to MediatorFunction, which is also given the mediator
        // itself.
        mediatorLiveData.addSource(invalidationLiveData, new ObserverAdapter(27, new MediatorFunction(mediatorLiveData, 4)));
        this.favouriteEvents = mediatorLiveData;
    }
}
