package androidx.camera.core.impl.utils.executor;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

/** Merged static helpers under a shortened name. */
public final class f_2 {
    private f_2() {
    }

    public static Application Q(Context context) {
        return Contexts.getApplication(context);
    }
}
