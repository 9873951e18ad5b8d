/*
 * Holds the channel states as a map from channel id to enabled flag; the same LiveData object is
 * exposed under two field names.
 */
package nu.veldezo.event_core.feature.profile.setup;

import base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

public final class ProfileSetupNotificationsViewModel extends BaseViewModel {
    public final MutableLiveData mutableNotificationSettings = new MutableLiveData();
    public final MutableLiveData notificationSettings = this.mutableNotificationSettings;
}
