/*
 * Holds full-screen replay state in a mutable flow from Flows.create and exposes it as LiveData,
 * which RaceReplayFullScreenFragment observes; nothing in this class writes to the flow.
 */
package nu.veldezo.event_core.feature.plus.compare.replay.fullscreen;

import base.BaseViewModel;

import androidx.lifecycle.LiveData;

import flows.MapBuilders;

import flows.Flows;
import flows.MutableFlow;

public final class RaceReplayFullScreenViewModel extends BaseViewModel {
    public final MutableFlow mutableReplayState;
    public final LiveData replayStateFlow;

    public RaceReplayFullScreenViewModel() {
        MutableFlow initialState = Flows.create(5);
        this.mutableReplayState = initialState;
        this.replayStateFlow = MapBuilders.asLiveData(initialState);
    }
}
