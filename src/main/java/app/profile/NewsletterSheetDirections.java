/*
 * Navigation directions for the profile-to-newsletter bottom-sheet action, carrying two flags that
 * getArguments writes as booleans under "isFromProfile" and "isGeneralUpdate". Equality, hashing
 * and the string form all depend on both flags, so two instances with the same flags are
 * interchangeable.
 */
package app.profile;

import android.os.Bundle;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import androidx.navigation.NavDirections;

public final class NewsletterSheetDirections implements NavDirections {

    public final boolean fromProfile;
    public final boolean generalUpdate;

    public NewsletterSheetDirections(boolean fromProfile, boolean generalUpdate) {
        this.fromProfile = fromProfile;
        this.generalUpdate = generalUpdate;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so changes a caller makes to one result do not
        // reach later calls.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromProfile", this.fromProfile);
        bundle.putBoolean("isGeneralUpdate", this.generalUpdate);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_profile_to_newsletterBottomSheetFragment;
    }

    @Override
    public final int hashCode() {
        // Combines both flags so that it agrees with equals; for fromProfile true and
        // generalUpdate false it gives 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.generalUpdate) + (Boolean.hashCode(this.fromProfile) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsletterSheetDirections)) {
            return false;
        }
        NewsletterSheetDirections other = (NewsletterSheetDirections) obj;
        return this.fromProfile == other.fromProfile && this.generalUpdate == other.generalUpdate;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionProfileToNewsletterBottomSheetFragment(isFromProfile=");
        sb.append(this.fromProfile);
        sb.append(", isGeneralUpdate=");
        sb.append(this.generalUpdate);
        sb.append(")");
        return sb.toString();
    }
}
