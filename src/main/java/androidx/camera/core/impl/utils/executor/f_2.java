package androidx.camera.core.impl.utils.executor;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.JobKt;

import java.util.Collection;

/** Merged static helpers under a shortened name. */
public final class f_2 {
    private f_2() {
    }

    public static android.content.res.ColorStateList O0(int color) {
        return android.content.res.ColorStateList.valueOf(color);
    }

    public static Application Q(Context context) {
        return Contexts.getApplication(context);
    }

    public static boolean Z(CoroutineContext context) {
        return JobKt.isActive(context);
    }

    public static void A(Collection<?> collection) {
        collection.clear();
    }

    public static <T> boolean o(Collection<T> collection, Collection<? extends T> items) {
        return collection.addAll(items);
    }

    /** A click on [view] hands the holder's adapter position to [onClick]; a holder without a position is ignored. */
    public static void B0(android.view.View view, androidx.recyclerview.widget.RecyclerView.ViewHolder holder,
            kotlin.jvm.functions.Function1 onClick) {
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                onClick.invoke(position);
            }
        });
    }

    /** A click on the holder's row hands its adapter position to [onClick]. */
    public static void C0(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, kotlin.jvm.functions.Function1 onClick) {
        B0(holder.itemView, holder, onClick);
    }

    /** Compose: Updater.set(value, block), applied when inserting or when the value changed. */
    public static <T, V> void G0(androidx.compose.runtime.Composer composer, V value, kotlin.jvm.functions.Function2<T, V, kotlin.Unit> block) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** Compose: painterResource(id). */
    public static androidx.compose.ui.graphics.painter.Painter i0(int resId, androidx.compose.runtime.Composer composer, int changed) {
        return androidx.compose.ui.res.PainterResources_androidKt.painterResource(resId, composer, changed);
    }
}
