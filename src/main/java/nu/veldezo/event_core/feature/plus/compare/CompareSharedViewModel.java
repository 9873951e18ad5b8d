/*
 * Holds a CompareState and updates it from participant lists. One method pushes a list into its
 * participants LiveData. The other rebuilds the map from participant id to palette colour.
 */
package nu.veldezo.event_core.feature.plus.compare;

import androidx.compose.ui.node.SortComparator;

import compare.CompareState;

import java.util.List;

import kotlin.collections.CollectionsKt;

import nu.veldezo.event_core.data.model.Participant;

import androidx.lifecycle.ViewModel;

/**
 * Assumes the palette is not empty, since colour lookup takes the modulo of its size.
 */
public final class CompareSharedViewModel extends ViewModel {
    public final CompareState compareState;

    public CompareSharedViewModel(CompareState compareState) {
        this.compareState = compareState;
    }

    public final void setParticipantsState(List<Participant> participants) {
        compareState.participants.setValue(participants);
    }

    /** Gives each followed participant a palette colour, in id order, wrapping around the palette. */
    public final void setFollowing(List<Participant> participants) {
        // Clearing first restarts colours at palette index 0 and drops ids no longer in the list.
        compareState.assignments.clear();
        for (Participant participant : CollectionsKt.sortedWith(participants, new SortComparator(15))) {
            // The index is the current map size modulo the palette size: with 3 colours and 4
            // distinct ids, the indexes are 0, 1, 2, 0. A repeated id overwrites its entry without
            // growing the map, so the next id gets the same index.
            compareState.assignments.put(participant.id, compareState.palette.get(compareState.assignments.size() % compareState.palette.size()));
        }
    }
}
