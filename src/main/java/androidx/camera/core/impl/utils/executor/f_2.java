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
}
