// Static helpers: a notification channel's state, the latest values of two live data and a colour resource.
package helpers;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

public final class AppCalls {
    private AppCalls() {
    }

    /** Whether notifications of the channel can reach the user: notifications on and the channel not blocked. */
    public static boolean isChannelEnabled(NotificationManagerCompat manager, String channelId) {
        NotificationChannelCompat channel = manager.getNotificationChannelCompat(channelId);
        return manager.areNotificationsEnabled()
                && (channel == null || channel.getImportance() != NotificationManagerCompat.IMPORTANCE_NONE);
    }

    /** The latest values of both sources as a pair, from the time both have one. */
    public static <A, B> androidx.lifecycle.MediatorLiveData<kotlin.Pair<A, B>> combineLatest(androidx.lifecycle.LiveData<A> first,
            androidx.lifecycle.LiveData<B> second) {
        androidx.lifecycle.MediatorLiveData<kotlin.Pair<A, B>> pair = new androidx.lifecycle.MediatorLiveData<>();
        Runnable update = () -> {
            if (first.getValue() != null && second.getValue() != null) {
                pair.setValue(new kotlin.Pair<>(first.getValue(), second.getValue()));
            }
        };
        pair.addSource(first, value -> update.run());
        pair.addSource(second, value -> update.run());
        return pair;
    }

    /** Compose: colorResource(id) as its packed colour. */
    public static long colorResource(int colorRes, androidx.compose.runtime.Composer composer) {
        return androidx.compose.ui.res.ColorResources_androidKt.colorResource(colorRes, composer, 0);
    }
}
