/*
 * Holds two ordinal-to-case tables. For ParticipantState, DID_NOT_FINISH is 1 and DISQUALIFIED is
 * 2. For RaceState, BEFORE is 1, DURING is 2 and AFTER is 3. Every unlisted constant maps to 0.
 */
package app.participants.jobs;

import nu.veldezo.event_core.data.model.ParticipantState;
import nu.veldezo.event_core.data.model.RaceState;

public abstract class StateSwitchMaps {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ParticipantState;
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$RaceState;

    static {
        int[] participantStates = new int[ParticipantState.values().length];
        // A NoSuchFieldError from a constant missing at run time is caught, leaving that slot at
        // 0.
        try {
            participantStates[ParticipantState.DID_NOT_FINISH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            participantStates[ParticipantState.DISQUALIFIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$ParticipantState = participantStates;
        // This RaceState numbering differs from RaceStateSwitchMap, where AFTER is 2 and DURING is
        // 3, so case numbers from one table cannot be used with the other.
        int[] raceStates = new int[RaceState.values().length];
        try {
            raceStates[RaceState.BEFORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            raceStates[RaceState.DURING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            raceStates[RaceState.AFTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$RaceState = raceStates;
    }
}
