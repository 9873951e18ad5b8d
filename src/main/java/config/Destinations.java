// Marker of the generated navigation destinations class the merged lambdas touch before navigating.
package config;

public final class Destinations {
    public static final int id = 0;

    private Destinations() {
    }
}
