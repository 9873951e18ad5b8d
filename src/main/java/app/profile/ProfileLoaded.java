/*
 * One of the two ProfileState variants: it keeps the Profile given to its constructor, after
 * checkNotNullParameter, and returns that same reference from getProfile.
 */
package app.profile;

import common.AppGlobals;
import nu.veldezo.event_core.data.model.Profile;

public final class ProfileLoaded extends ProfileState {

    public final Profile profile;

    public ProfileLoaded(Profile profile) {
        AppGlobals.checkNotNullParameter("profile", profile);
        this.profile = profile;
    }

    @Override
    public final Profile getProfile() {
        return this.profile;
    }
}
