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

    /** The latest values of both sources as a pair, from the time both have one. */
    public static <A, B> androidx.lifecycle.MediatorLiveData<kotlin.Pair<A, B>> C(androidx.lifecycle.LiveData<A> first,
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
    public static long B(int colorRes, androidx.compose.runtime.Composer composer) {
        return androidx.compose.ui.res.ColorResources_androidKt.colorResource(colorRes, composer, 0);
    }

    /** Compose: Crossfade(target, modifier, animationSpec, label, content). */
    public static <T> void c(T target, androidx.compose.ui.Modifier modifier, androidx.compose.animation.core.FiniteAnimationSpec<Float> spec,
            String label, kotlin.jvm.functions.Function3 content, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.animation.CrossfadeKt.Crossfade(target, modifier, spec, label, content, composer, changed, defaults);
    }

    /** The participant status badge: participantdetail.PulsingBadge. */
    public static void i(int durationMillis, float maxScale, float startAlpha, long color, boolean isStatic, kotlin.jvm.functions.Function3 content,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        participantdetail.PulsingBadgeKt.PulsingBadge(durationMillis, maxScale, startAlpha, color, isStatic, content, composer, changed, defaults);
    }

    /** The scope's ensureActive(): throws once the scope is cancelled. */
    public static void M(kotlinx.coroutines.CoroutineScope scope) {
        kotlinx.coroutines.CoroutineScopeKt.ensureActive(scope);
    }

    /** Compose: invalidApplier(). */
    public static void V() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }
}
