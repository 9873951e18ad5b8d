/*
 * Captures every argument of one ResultUtils.ParticipantItem call so the call can be replayed
 * later with identical inputs. When the composer invokes it, invoke checks the reference fields
 * for null and forces the lowest change bit. It then calls ParticipantItem again with the stored
 * values and the adjusted flags, and returns Unit.INSTANCE. Nothing is computed here; all display
 * values are derived before construction.
 */
package app.participants.jobs;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import common.AppGlobals;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import items.ResultUtils;
import tracking.GpsState;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.RaceState;

import kotlin.Unit;

public final class ParticipantRowContent implements Function2 {
    /**
     * Each field is final and set once in the constructor, so every replay repeats exactly the
     * same call.
     */
    public final Function0 onClick;
    public final String initials;
    public final String fullName;
    public final String startNumber;
    public final String avatarUrl;
    public final String raceTime;
    public final boolean isActive;
    /**
     * Occupies the same argument position that ParticipantItemContent fills with the formatter's
     * progress.
     */
    public final float timeToNextLocation;
    public final long backgroundColor;
    public final GpsState gpsState;
    public final String raceStatus;
    public final String gpsStatus;
    public final int markerValue;
    public final long textColor;
    public final long raceStartTime;
    public final Participant participant;
    public final RaceState raceState;
    public final boolean isGpsActive;
    /**
     * changed and defaults are the flag words of the captured call; invoke passes them back
     * through updateChangedFlags.
     */
    public final int changed;
    public final int defaults;

    public ParticipantRowContent(Function0 onClick, String initials, String fullName, String startNumber,
            String avatarUrl, String raceTime, boolean isActive, float timeToNextLocation, long backgroundColor,
            GpsState gpsState, String raceStatus, String gpsStatus, int markerValue, long textColor, long raceStartTime,
            Participant participant, RaceState raceState, boolean isGpsActive, int changed, int defaults) {
        this.onClick = onClick;
        this.initials = initials;
        this.fullName = fullName;
        this.startNumber = startNumber;
        this.avatarUrl = avatarUrl;
        this.raceTime = raceTime;
        this.isActive = isActive;
        this.timeToNextLocation = timeToNextLocation;
        this.backgroundColor = backgroundColor;
        this.gpsState = gpsState;
        this.raceStatus = raceStatus;
        this.gpsStatus = gpsStatus;
        this.markerValue = markerValue;
        this.textColor = textColor;
        this.raceStartTime = raceStartTime;
        this.participant = participant;
        this.raceState = raceState;
        this.isGpsActive = isGpsActive;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArgument, Object changedArgument) {
        String avatarUrl = this.avatarUrl;
        boolean isActive = this.isActive;
        float timeToNextLocation = this.timeToNextLocation;
        long backgroundColor = this.backgroundColor;
        int markerValue = this.markerValue;
        long textColor = this.textColor;
        long raceStartTime = this.raceStartTime;
        boolean isGpsActive = this.isGpsActive;
        // composerArgument must be a Composer and changedArgument an Integer, or the casts throw;
        // the incoming change value itself is not passed on.
        Composer composer = (Composer) composerArgument;
        ((Integer) changedArgument).intValue();
        Function0 onClick = this.onClick;
        // Ten reference fields are null-checked before the call. avatarUrl is not checked, so it
        // may be null, and the primitive fields need no check.
        AppGlobals.checkNotNullParameter("$onClick", onClick);
        String initials = this.initials;
        AppGlobals.checkNotNullParameter("$initials", initials);
        String fullName = this.fullName;
        AppGlobals.checkNotNullParameter("$fullName", fullName);
        String startNumber = this.startNumber;
        AppGlobals.checkNotNullParameter("$startNumber", startNumber);
        String displayedRaceTime = this.raceTime;
        AppGlobals.checkNotNullParameter("$raceTime", displayedRaceTime);
        GpsState gpsState = this.gpsState;
        AppGlobals.checkNotNullParameter("$gpsState", gpsState);
        String raceStatusText = this.raceStatus;
        AppGlobals.checkNotNullParameter("$raceStatus", raceStatusText);
        String gpsStatusText = this.gpsStatus;
        AppGlobals.checkNotNullParameter("$gpsStatus", gpsStatusText);
        Participant participant = this.participant;
        AppGlobals.checkNotNullParameter("$participant", participant);
        RaceState raceState = this.raceState;
        AppGlobals.checkNotNullParameter("$raceState", raceState);
        // changed | 1 sets bit 0 before updateChangedFlags. For example, a stored 0 is sent as
        // updateChangedFlags(1) and a stored 6 as updateChangedFlags(7); defaults goes through
        // that function without the extra bit.
        ResultUtils.ParticipantItem(onClick, initials, fullName, startNumber, avatarUrl, displayedRaceTime, isActive, timeToNextLocation, backgroundColor, gpsState, raceStatusText, gpsStatusText, markerValue, textColor, raceStartTime, participant, raceState, isGpsActive, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaults));
        return Unit.INSTANCE;
    }
}
