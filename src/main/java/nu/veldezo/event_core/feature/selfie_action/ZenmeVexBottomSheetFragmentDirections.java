// Safe-Args directions: the selfie action sheet's "new selfie" opens a fresh selfie camera.
package nu.veldezo.event_core.feature.selfie_action;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mylaps.eventapp.quadcitiesmarathon.R;

public final class ZenmeVexBottomSheetFragmentDirections {
    private ZenmeVexBottomSheetFragmentDirections() {
    }

    public static NavDirections actionZenmeVexBottomSheetFragmentToSelfieFragment() {
        return new ActionOnlyNavDirections(R.id.action_zenmeVexBottomSheetFragment_to_selfieFragment);
    }
}
