// The analytics SDK's internal "set user property" task.
package com.google.android.gms.internal.measurement;

public final class SetUserPropertyTask {
    public final String name;
    public final String value;

    public SetUserPropertyTask(MeasurementClient client, String origin, String name, String value, boolean setTimestamp) {
        this.name = name;
        this.value = value;
    }
}
