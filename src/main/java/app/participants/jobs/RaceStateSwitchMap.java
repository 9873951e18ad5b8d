/*
 * Maps each RaceState ordinal to a case number: BEFORE is 1, AFTER is 2, DURING is 3 and any other
 * constant is 0.
 */
package app.participants.jobs;

import nu.veldezo.event_core.data.model.RaceState;

public abstract class RaceStateSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$RaceState;

    static {
        int[] map = new int[RaceState.values().length];
        // Each entry is set in its own try, so a constant absent at run time raises
        // NoSuchFieldError and only leaves its slot at 0.
        try {
            map[RaceState.BEFORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RaceState.AFTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RaceState.DURING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$RaceState = map;
    }
}
