// Stand-in for a shortened library name: Compose's Color(Int), as its packed long value.
package androidx.compose.ui.graphics;

public final class a_2 {
    private a_2() {
    }

    public static long b(int argb) {
        return ColorKt.Color(argb);
    }
}
