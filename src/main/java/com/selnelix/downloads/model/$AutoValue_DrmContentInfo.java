/*
 * Holds the DRM-side record of one download as an immutable value: a record id, a DownloadState,
 * minutes left before expiry, and the available and total duration in milliseconds. Instances come
 * from the nested Builder. Its build() checks that every property was set and then constructs the
 * Parcelable AutoValue_DrmContentInfo subclass. The constructor rejects null for the two object
 * fields, so equals, hashCode and toString can dereference them without checks. Equality and
 * hashing cover all five properties, so two infos with the same record id but different durations
 * are unequal.
 */
package com.selnelix.downloads.model;

abstract class $AutoValue_DrmContentInfo extends DrmContentInfo {

    private final Long recordId;
    private final DownloadState downloadState;
    private final int timeLeftToExpirationMinutes;
    private final long availableDurationMs;
    private final long totalDurationMs;

    /**
     * Only the two reference parameters get null checks. The three primitives cannot be null, so
     * any int or long value is accepted here, including negatives.
     */
    $AutoValue_DrmContentInfo(
            Long recordId,
            DownloadState downloadState,
            int timeLeftToExpirationMinutes,
            long availableDurationMs,
            long totalDurationMs) {
        if (recordId == null) {
            throw new NullPointerException("Null recordId");
        }
        this.recordId = recordId;
        if (downloadState == null) {
            throw new NullPointerException("Null downloadState");
        }
        this.downloadState = downloadState;
        this.timeLeftToExpirationMinutes = timeLeftToExpirationMinutes;
        this.availableDurationMs = availableDurationMs;
        this.totalDurationMs = totalDurationMs;
    }

    @Override
    public Long getRecordId() {
        return recordId;
    }

    @Override
    public DownloadState getDownloadState() {
        return downloadState;
    }

    @Override
    public int getTimeLeftToExpirationMinutes() {
        return timeLeftToExpirationMinutes;
    }

    @Override
    public long getAvailableDurationMs() {
        return availableDurationMs;
    }

    @Override
    public long getTotalDurationMs() {
        return totalDurationMs;
    }

    @Override
    public String toString() {
        return "DrmContentInfo{"
                + "recordId=" + recordId + ", "
                + "downloadState=" + downloadState + ", "
                + "timeLeftToExpirationMinutes=" + timeLeftToExpirationMinutes + ", "
                + "availableDurationMs=" + availableDurationMs + ", "
                + "totalDurationMs=" + totalDurationMs
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DrmContentInfo, not just this class, and compares through its getters, so a
        // different implementation with equal properties counts as equal.
        if (o instanceof DrmContentInfo) {
            DrmContentInfo that = (DrmContentInfo) o;
            return this.recordId.equals(that.getRecordId())
                    && this.downloadState.equals(that.getDownloadState())
                    && this.timeLeftToExpirationMinutes == that.getTimeLeftToExpirationMinutes()
                    && this.availableDurationMs == that.getAvailableDurationMs()
                    && this.totalDurationMs == that.getTotalDurationMs();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and XORs
        // in that property's hash, so the same values in a different order give a different
        // result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= recordId.hashCode();
        h$ *= 1000003;
        h$ ^= downloadState.hashCode();
        h$ *= 1000003;
        h$ ^= timeLeftToExpirationMinutes;
        h$ *= 1000003;
        // The long is folded by XORing its high 32 bits into the low 32, and the compound
        // assignment keeps only the low 32 bits: for 0x100000002 the fold is 0x100000003, which
        // contributes 3.
        h$ ^= (availableDurationMs >>> 32) ^ availableDurationMs;
        h$ *= 1000003;
        h$ ^= (totalDurationMs >>> 32) ^ totalDurationMs;
        return h$;
    }

    /**
     * Each property sits in a boxed field so that null means not yet set; the primitive setters
     * box their argument.
     */
    static final class Builder extends DrmContentInfo.Builder {
        private Long recordId;
        private DownloadState downloadState;
        private Integer timeLeftToExpirationMinutes;
        private Long availableDurationMs;
        private Long totalDurationMs;
        Builder() {
        }
        @Override
        public DrmContentInfo.Builder recordId(Long recordId) {
            if (recordId == null) {
                throw new NullPointerException("Null recordId");
            }
            this.recordId = recordId;
            return this;
        }
        /**
         * The setters state, progress, downloaded and total store downloadState,
         * timeLeftToExpirationMinutes, availableDurationMs and totalDurationMs respectively, so
         * the setter names differ from the property names.
         */
        @Override
        public DrmContentInfo.Builder state(DownloadState downloadState) {
            if (downloadState == null) {
                throw new NullPointerException("Null downloadState");
            }
            this.downloadState = downloadState;
            return this;
        }
        @Override
        public DrmContentInfo.Builder progress(int timeLeftToExpirationMinutes) {
            this.timeLeftToExpirationMinutes = timeLeftToExpirationMinutes;
            return this;
        }
        @Override
        public DrmContentInfo.Builder downloaded(long availableDurationMs) {
            this.availableDurationMs = availableDurationMs;
            return this;
        }
        @Override
        public DrmContentInfo.Builder total(long totalDurationMs) {
            this.totalDurationMs = totalDurationMs;
            return this;
        }
        @Override
        public DrmContentInfo build() {
            // Collects the name of every unset property, in declaration order, before failing, so
            // one exception reports all gaps: with only recordId and state set, the message is
            // "Missing required properties: timeLeftToExpirationMinutes availableDurationMs
            // totalDurationMs".
            String missing = "";
            if (this.recordId == null) {
                missing += " recordId";
            }
            if (this.downloadState == null) {
                missing += " downloadState";
            }
            if (this.timeLeftToExpirationMinutes == null) {
                missing += " timeLeftToExpirationMinutes";
            }
            if (this.availableDurationMs == null) {
                missing += " availableDurationMs";
            }
            if (this.totalDurationMs == null) {
                missing += " totalDurationMs";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing the three numeric fields cannot throw here, because the checks above
            // ensured none is null.
            return new AutoValue_DrmContentInfo(
                    this.recordId,
                    this.downloadState,
                    this.timeLeftToExpirationMinutes,
                    this.availableDurationMs,
                    this.totalDurationMs);
        }
    }

}
