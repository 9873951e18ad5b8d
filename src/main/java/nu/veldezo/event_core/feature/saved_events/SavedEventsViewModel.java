package nu.veldezo.event_core.feature.saved_events;

import androidx.room.RoomSQLiteQuery;

import base.BaseViewModel;

import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import common.AppGlobals;

import hj.MediatorFunction;

import ki.EventsDao;
import ki.QueryCallable;

import observers.ObserverAdapter;

import nu.veldezo.shared.data.model.Pagination;

import androidx.lifecycle.LiveData;

import app.repository.TimingRepository;

/**
 * Loads events through the timing repository. The same object serves as mutableEvents for writing
 * and as events for observers.
 */
public final class SavedEventsViewModel extends BaseViewModel {
    public final TimingRepository eventRepository;
    public final x0_2 events;
    public final w0_2 favouriteEvents;
    public final x0_2 mutableEvents;
    public Pagination pagination;

    public SavedEventsViewModel(TimingRepository timingRepository) {
        AppGlobals.checkNotNullParameter("eventRepository", timingRepository);
        this.eventRepository = timingRepository;
        x0_2 mutableLiveData = new x0_2();
        this.mutableEvents = mutableLiveData;
        this.events = mutableLiveData;
        w0_2 mediatorLiveData = new w0_2();
        EventsDao eventsDao = (EventsDao) timingRepository.eventsDao;
        eventsDao.getClass();
        // Room re-runs this query whenever favourite_events_cache is invalidated. LIMIT 1 returns
        // at most one row, so each emission carries zero or one cached entry.
        LiveData invalidationLiveData = eventsDao.database.getInvalidationTracker().createLiveData(new String[]{"favourite_events_cache"}, new QueryCallable(eventsDao, RoomSQLiteQuery.acquire("SELECT * FROM favourite_events_cache LIMIT 1", 0), 0));
        mediatorLiveData.m(invalidationLiveData, new ObserverAdapter(27, new MediatorFunction(mediatorLiveData, 4)));
        this.favouriteEvents = mediatorLiveData;
    }
}
