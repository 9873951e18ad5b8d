// Stand-in for shortened app helpers under a CameraX package name.
package androidx.camera.core;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

public final class e_2 {
    private e_2() {
    }

    /** Whether notifications of the channel can reach the user: notifications on and the channel not blocked. */
    public static boolean Y(NotificationManagerCompat manager, String channelId) {
        NotificationChannelCompat channel = manager.getNotificationChannelCompat(channelId);
        return manager.areNotificationsEnabled()
                && (channel == null || channel.getImportance() != NotificationManagerCompat.IMPORTANCE_NONE);
    }
}
