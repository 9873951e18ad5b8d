package app.di;

import android.content.Context;

/** Supplies the application context to the component. */
public final class ApplicationContextModule {
    public final Context context;

    public ApplicationContextModule(Context context) {
        this.context = context;
    }
}
