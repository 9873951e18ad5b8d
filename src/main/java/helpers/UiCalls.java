// Static helpers: the bottom navigation's tint and a list built by adding to it.
package helpers;

import android.content.res.ColorStateList;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

public final class UiCalls {
    /** Tints the items of a bottom navigation: [selected] for the checked item, [normal] for the others. */
    public static void tintItems(BottomNavigationView view, int selected, int normal) {
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{selected, normal});
        view.setItemIconTintList(colors);
        view.setItemTextColor(colors);
    }

    /** createListBuilder: a list to add to, made read-only by build(). */
    public static java.util.ArrayList<Object> createListBuilder() {
        return new java.util.ArrayList<>();
    }

    /** ListBuilder.build: the built list, read-only. */
    public static List<Object> build(List<Object> builder) {
        return java.util.Collections.unmodifiableList(builder);
    }
}
