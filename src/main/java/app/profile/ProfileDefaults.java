/*
 * Holds the shared NavSpec whose type selects the start-number route.
 */
package app.profile;

import spec.NavSpec;

public abstract class ProfileDefaults {

    public static final NavSpec defaultSpec = new NavSpec(12, 0);
}
