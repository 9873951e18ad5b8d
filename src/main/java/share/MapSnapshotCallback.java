// The map's snapshot callback: case 16 is the share-result selfie page's map snapshot of the selected participant.
package share;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment;

public final class MapSnapshotCallback implements GoogleMap.SnapshotReadyCallback {
    public final Object target;
    public final int caseIndex;
    public final Object value;

    public MapSnapshotCallback(Object target, int caseIndex, Object value) {
        this.target = target;
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public void onSnapshotReady(Bitmap snapshot) {
        // Case 16 casts target to the selfie fragment and value to a Participant, so a mismatched
        // pair throws ClassCastException when the snapshot arrives.
        switch (caseIndex) {
            case 16:
                ((ScreenSlideShareResultSelfieFragment) target).shareSnapshot((Participant) value, snapshot);
                return;
            default:
                // Any index other than 16 fails here, only once the map delivers its bitmap and
                // not when the callback is built.
                throw new IllegalStateException("case " + caseIndex);
        }
    }
}
