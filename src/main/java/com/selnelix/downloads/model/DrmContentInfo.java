/*
 * Defines the DRM record of a download: record id, state, minutes until expiry, and available and
 * total duration. builder() returns a builder whose build() throws IllegalStateException naming
 * any property left unset.
 */
package com.selnelix.downloads.model;

import android.os.Parcelable;

public abstract class DrmContentInfo implements Parcelable {

    public abstract Long getRecordId();

    public abstract DownloadState getDownloadState();

    /**
     * Return minutes left to expiration
     *
     * @return minutes
     */
    public abstract int getTimeLeftToExpirationMinutes();

    /**
     * Return available duration
     *
     * @return time in milliseconds
     */
    public abstract long getAvailableDurationMs();

    public abstract long getTotalDurationMs();

    public static Builder builder() {

        return new $AutoValue_DrmContentInfo.Builder();
    }

    public abstract static class Builder {

        public abstract Builder recordId(Long recordId);

        public abstract Builder state(DownloadState downloadState);

        /**
         * progress, downloaded and total set the time left to expiration, the available duration
         * and the total duration respectively.
         */
        public abstract Builder progress(int timeToExpirationMinutes);

        public abstract Builder downloaded(long availableDownloadMs);

        public abstract Builder total(long totalDownloadMs);

        public abstract DrmContentInfo build();
    }
}
