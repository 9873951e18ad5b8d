/*
 * Sealed base whose only subclasses, ProfileLoaded and ProfileUpdated, each expose a Profile.
 */
package app.profile;

import nu.veldezo.event_core.data.model.Profile;

public abstract sealed class ProfileState permits ProfileLoaded, ProfileUpdated {

    public abstract Profile getProfile();
}
