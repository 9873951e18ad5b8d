package nu.veldezo.event_core.feature.plus.compare;

import compare.CompareState;

import viewmodelbase.SimpleViewModel;

/**
 * Holds the CompareState it was given and has no other state or behaviour.
 */
public final class CompareSharedViewModel extends SimpleViewModel {
    public final CompareState compareState;

    public CompareSharedViewModel(CompareState compareState) {
        this.compareState = compareState;
    }
}
