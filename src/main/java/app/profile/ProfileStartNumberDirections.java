/*
 * Navigation directions for the profile-to-start-number bottom-sheet action, carrying a start
 * number that may be null and is written under the "startNumber" key. Equality, hashing and the
 * string form depend only on that value. ProfileActionListener builds it with null.
 */
package app.profile;

import android.os.Bundle;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;
import androidx.navigation.NavDirections;

public final class ProfileStartNumberDirections implements NavDirections {

    public final String startNumber;

    public ProfileStartNumberDirections(String startNumber) {
        this.startNumber = startNumber;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Bundle.putString accepts null, so a null start number is stored as a null entry rather
        // than left out.
        bundle.putString("startNumber", this.startNumber);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_profile_to_profileStartNumberBottomSheetFragment;
    }

    @Override
    public final int hashCode() {
        String startNumber = this.startNumber;
        // A null start number hashes to 0, so every null-valued instance has the same hash, which
        // agrees with equals treating them alike.
        return startNumber == null ? 0 : startNumber.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A different object is equal only when it is the same class and AppGlobals.areEqual
            // reports matching start numbers.
            return (obj instanceof ProfileStartNumberDirections) && AppGlobals.areEqual(this.startNumber, ((ProfileStartNumberDirections) obj).startNumber);
        }
        return true;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionProfileToProfileStartNumberBottomSheetFragment(startNumber=").append(this.startNumber).append(")").toString();
    }
}
