/*
 * Immutable value holding a timestamp, an n_2 object, a StatusInfo, a latitude and longitude pair
 * and a retry count, all fixed by the constructor.
 */
package app.work.task;

import app.work.status.StatusInfo;

import androidx.work.n_2;

public final class TaskRecord {
    public final long timestamp;
    public final n_2 workInfo;
    public final StatusInfo statusInfo;
    public final double latitude;
    public final double longitude;
    public final int retryCount;

    /**
     * The constructor parameter worker is the value stored in the workInfo field; nothing is
     * validated.
     */
    public TaskRecord(long timestamp, n_2 worker, StatusInfo status, double latitude, double longitude, int retryCount) {
        this.timestamp = timestamp;
        this.workInfo = worker;
        this.statusInfo = status;
        this.latitude = latitude;
        this.longitude = longitude;
        this.retryCount = retryCount;
    }
}
