// The analytics SDK's internal measurement client: tasks go to the public FirebaseAnalytics API.
package com.google.android.gms.internal.measurement;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class MeasurementClient {
    private final FirebaseAnalytics analytics;

    public MeasurementClient(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void enqueue(SetUserPropertyTask task) {
        analytics.setUserProperty(task.name, task.value);
    }
}
