// Stand-in for a shortened library name: androidx.navigation.NavDirections.
package navigation;

public interface ScreenDirection extends androidx.navigation.NavDirections {
}
