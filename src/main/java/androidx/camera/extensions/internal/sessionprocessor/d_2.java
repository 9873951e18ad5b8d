// Stand-in for shortened Koin/Kotlin statics: t = GlobalContext.get(), y/z = listOf; N = bottom-nav tint helper; w = Koin indexKey.
package androidx.camera.extensions.internal.sessionprocessor;

import android.content.res.ColorStateList;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class d_2 {
    public static Koin t() {
        return GlobalContext.INSTANCE.get();
    }

    public static <T> List<T> y(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> z(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** Tints the items of a bottom navigation: [selected] for the checked item, [normal] for the others. */
    public static void N(BottomNavigationView view, int selected, int normal) {
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{selected, normal});
        view.setItemIconTintList(colors);
        view.setItemTextColor(colors);
    }

    /** The last index of [list] (-1 when empty). */
    public static int u(List<?> list) {
        return list.size() - 1;
    }

    /** createListBuilder: a list to add to, made read-only by h(). */
    public static builders.MutableListBuilder n() {
        return new builders.MutableListBuilder();
    }

    /** ListBuilder.build: the built list, read-only. */
    public static List<Object> h(List<Object> builder) {
        return java.util.Collections.unmodifiableList(builder);
    }

    public static String w(kotlin.reflect.KClass<?> type, org.koin.core.qualifier.Qualifier qualifier, org.koin.core.qualifier.Qualifier scopeQualifier) {
        return org.koin.core.definition.BeanDefinitionKt.indexKey(type, qualifier, scopeQualifier);
    }
}
