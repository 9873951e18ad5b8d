// Marker of the location permission helpers the GPS step's permission result touches first.
package location;

public final class LocationPermissions {
    public static final int initMarker = 0;

    private LocationPermissions() {
    }
}
