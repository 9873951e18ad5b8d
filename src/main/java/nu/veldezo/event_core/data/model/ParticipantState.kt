/*
 * Detailed participant states, each mapped to a coarse RaceState. PAUSED and RESUMED count as
 * DURING, and DID_NOT_START counts as BEFORE.
 */
package nu.veldezo.event_core.data.model

enum class ParticipantState(val raceState: RaceState) {
    BEFORE(RaceState.BEFORE),
    DID_NOT_START(RaceState.BEFORE),
    DURING(RaceState.DURING),
    PAUSED(RaceState.DURING),
    RESUMED(RaceState.DURING),
    AFTER(RaceState.AFTER),
    FINISHED(RaceState.AFTER),
    DID_NOT_FINISH(RaceState.AFTER),
    DISQUALIFIED(RaceState.AFTER),
}
