// Stand-in for shortened outlined Kotlin helpers.
package android.support.v4.media.session;

public final class a_2 {
    public static String l(String first, String second, String third) {
        return first + second + third;
    }
}
