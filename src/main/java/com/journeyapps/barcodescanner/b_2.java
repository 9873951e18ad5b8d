// Safe-Args directions (shortened name): the selfie action sheet's "new selfie" opens a fresh selfie camera.
package com.journeyapps.barcodescanner;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mylaps.eventapp.quadcitiesmarathon.R;

public final class b_2 {
    private b_2() {
    }

    public static NavDirections a() {
        return new ActionOnlyNavDirections(R.id.action_zenmeVexBottomSheetFragment_to_selfieFragment);
    }
}
