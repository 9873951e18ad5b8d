/*
 * Exposes the repository's followed participants in two forms. participants is that LiveData
 * unchanged. debouncedParticipants is a MediatorLiveData copy of it, passed to
 * AppUtils.debounceLiveData with a 300L window in viewModelScope.
 */
package nu.veldezo.event_core.feature.following;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MediatorLiveData;

import common.AppGlobals;

import androidx.lifecycle.LiveData;

import followingview.FollowingTracker;

import mappers.MediatorUpdater;

import observers.ObserverAdapter;

import app.repository.CheckpointRepository;

import app.util.AppUtils;

import base.BaseViewModel;

public final class FollowingViewModel extends BaseViewModel {

    public final CheckpointRepository participantsRepository;

    public final FollowingTracker tracker;

    public final LiveData participants;

    public final androidx.lifecycle.MediatorLiveData debouncedParticipants;

    public FollowingViewModel(CheckpointRepository checkpointRepository, FollowingTracker followingTracker) {
        super();
        AppGlobals.checkParameter("participantsRepository", checkpointRepository);
        this.participantsRepository = checkpointRepository;
        this.tracker = followingTracker;
        LiveData followed = checkpointRepository.followedParticipants();
        this.participants = followed;
        MediatorLiveData mediator = new MediatorLiveData();
        // MediatorLiveData observes its sources only while it is active itself, so this copy is
        // kept up to date only while something observes the mediator.
        mediator.addSource(followed, new ObserverAdapter(17, new MediatorUpdater(mediator, 1)));
        this.debouncedParticipants = AppUtils.debounceLiveData(mediator, ViewModelKt.getViewModelScope(this), 300L);
    }
}
