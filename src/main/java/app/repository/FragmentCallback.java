// Merged callbacks of the setup steps: (25) the notifications step draws its channel rows; (26) the role step shows the chosen role's label.
package app.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;

public final class FragmentCallback implements Function1<Object, Object> {
    public final int index;
    public final Object target;

    public FragmentCallback(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (index) {
            case 25: {
                // The notifications step draws one row per channel: on when the channel is enabled.
                java.util.Map<?, ?> enabled = (java.util.Map<?, ?>) value;
                ti.FragmentProfileSetupNotificationsBinding binding = ((nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment) target).getBinding();
                nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment.bindNotificationRow(binding.generalRow, com.mylaps.eventapp.quadcitiesmarathon.R.string.profile_setup_notifications_general, true, Boolean.TRUE.equals(enabled.get("general")));
                nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment.bindNotificationRow(binding.liveTrackingRow, com.mylaps.eventapp.quadcitiesmarathon.R.string.profile_setup_notifications_live_tracking, false, Boolean.TRUE.equals(enabled.get("live_tracking")));
                return Unit.INSTANCE;
            }
            case 26:
                ((ProfileSetupRoleFragment) target).getBinding().roleLabel.setText((CharSequence) value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("FragmentCallback: no case " + index);
        }
    }
}
