/*
 * Combines the activation credentials and the content description for one download into an
 * immutable value. The constructor is private, so only the nested Builder creates instances. Its
 * setters reject null and build() refuses to run until both values are set, which keeps both
 * fields non-null for equals, hashCode and toString. Equality and hashing delegate to the nested
 * ActivationParams and DownloadContentInfo values.
 */
package com.selnelix.downloads.model;

final class AutoValue_SpsDownloadParams extends SpsDownloadParams {

    private final ActivationParams activationParams;
    private final DownloadContentInfo downloadContentInfo;

    /**
     * Makes no null checks of its own; it relies on Builder.build having verified both arguments.
     */
    private AutoValue_SpsDownloadParams(
            ActivationParams activationParams,
            DownloadContentInfo downloadContentInfo) {
        this.activationParams = activationParams;
        this.downloadContentInfo = downloadContentInfo;
    }

    @Override
    public ActivationParams getActivationParams() {
        return activationParams;
    }

    @Override
    public DownloadContentInfo getDownloadContentInfo() {
        return downloadContentInfo;
    }

    @Override
    public String toString() {
        return "SpsDownloadParams{"
                + "activationParams=" + activationParams + ", "
                + "downloadContentInfo=" + downloadContentInfo
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SpsDownloadParams and compares through its getters, delegating to the nested
        // values' own equals.
        if (o instanceof SpsDownloadParams) {
            SpsDownloadParams that = (SpsDownloadParams) o;
            return this.activationParams.equals(that.getActivationParams())
                    && this.downloadContentInfo.equals(that.getDownloadContentInfo());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the two nested hash codes with the multiply-by-1000003-then-XOR step,
        // activationParams first.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= activationParams.hashCode();
        h$ *= 1000003;
        h$ ^= downloadContentInfo.hashCode();
        return h$;
    }

    static final class Builder extends SpsDownloadParams.Builder {
        private ActivationParams activationParams;
        private DownloadContentInfo downloadContentInfo;
        Builder() {
        }
        @Override
        public SpsDownloadParams.Builder activationParams(ActivationParams activationParams) {
            if (activationParams == null) {
                throw new NullPointerException("Null activationParams");
            }
            this.activationParams = activationParams;
            return this;
        }
        @Override
        public SpsDownloadParams.Builder contentInfo(DownloadContentInfo downloadContentInfo) {
            if (downloadContentInfo == null) {
                throw new NullPointerException("Null downloadContentInfo");
            }
            this.downloadContentInfo = downloadContentInfo;
            return this;
        }
        @Override
        public SpsDownloadParams build() {
            // Lists both names when neither value is set: "Missing required properties:
            // activationParams downloadContentInfo".
            String missing = "";
            if (this.activationParams == null) {
                missing += " activationParams";
            }
            if (this.downloadContentInfo == null) {
                missing += " downloadContentInfo";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SpsDownloadParams(
                    this.activationParams,
                    this.downloadContentInfo);
        }
    }

}
