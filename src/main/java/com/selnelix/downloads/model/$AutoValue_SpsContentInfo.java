/*
 * Holds four required strings for one content item as an immutable value: an asset id, a
 * transaction id, a licence token and a stream URL. Callers fill the nested Builder, whose setters
 * and build() both refuse missing values, and build() returns the Parcelable
 * AutoValue_SpsContentInfo subclass. The constructor also rejects null, so every getter returns a
 * non-null string and equals and hashCode can call methods on the fields directly.
 */
package com.selnelix.downloads.model;

abstract class $AutoValue_SpsContentInfo extends SpsContentInfo {

    private final String assetId;
    private final String transactionId;
    private final String licenceToken;
    private final String streamUrl;

    /**
     * Each argument is checked in order, and the first null one throws a NullPointerException
     * naming it; an empty string is accepted.
     */
    $AutoValue_SpsContentInfo(
            String assetId,
            String transactionId,
            String licenceToken,
            String streamUrl) {
        if (assetId == null) {
            throw new NullPointerException("Null assetId");
        }
        this.assetId = assetId;
        if (transactionId == null) {
            throw new NullPointerException("Null transactionId");
        }
        this.transactionId = transactionId;
        if (licenceToken == null) {
            throw new NullPointerException("Null licenceToken");
        }
        this.licenceToken = licenceToken;
        if (streamUrl == null) {
            throw new NullPointerException("Null streamUrl");
        }
        this.streamUrl = streamUrl;
    }

    @Override
    public String getAssetId() {
        return assetId;
    }

    @Override
    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public String getLicenceToken() {
        return licenceToken;
    }

    @Override
    public String getStreamUrl() {
        return streamUrl;
    }

    @Override
    public String toString() {
        return "SpsContentInfo{"
                + "assetId=" + assetId + ", "
                + "transactionId=" + transactionId + ", "
                + "licenceToken=" + licenceToken + ", "
                + "streamUrl=" + streamUrl
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any SpsContentInfo through its getters. All four strings must be equal by
        // String.equals, so the comparison is case-sensitive.
        if (o instanceof SpsContentInfo) {
            SpsContentInfo that = (SpsContentInfo) o;
            return this.assetId.equals(that.getAssetId())
                    && this.transactionId.equals(that.getTransactionId())
                    && this.licenceToken.equals(that.getLicenceToken())
                    && this.streamUrl.equals(that.getStreamUrl());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme over the four string hashes in
        // declaration order, so swapping the assetId and transactionId values generally changes
        // the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= assetId.hashCode();
        h$ *= 1000003;
        h$ ^= transactionId.hashCode();
        h$ *= 1000003;
        h$ ^= licenceToken.hashCode();
        h$ *= 1000003;
        h$ ^= streamUrl.hashCode();
        return h$;
    }

    /**
     * Starts with all four fields null. Each setter throws at once on null, so a field stays null
     * only if its setter was never called.
     */
    static final class Builder extends SpsContentInfo.Builder {
        private String assetId;
        private String transactionId;
        private String licenceToken;
        private String streamUrl;
        Builder() {
        }
        @Override
        public SpsContentInfo.Builder assetId(String assetId) {
            if (assetId == null) {
                throw new NullPointerException("Null assetId");
            }
            this.assetId = assetId;
            return this;
        }
        @Override
        public SpsContentInfo.Builder transactionId(String transactionId) {
            if (transactionId == null) {
                throw new NullPointerException("Null transactionId");
            }
            this.transactionId = transactionId;
            return this;
        }
        @Override
        public SpsContentInfo.Builder licenceToken(String licenceToken) {
            if (licenceToken == null) {
                throw new NullPointerException("Null licenceToken");
            }
            this.licenceToken = licenceToken;
            return this;
        }
        @Override
        public SpsContentInfo.Builder streamUrl(String streamUrl) {
            if (streamUrl == null) {
                throw new NullPointerException("Null streamUrl");
            }
            this.streamUrl = streamUrl;
            return this;
        }
        @Override
        public SpsContentInfo build() {
            // Reports every unset field together: a builder given only assetId fails with "Missing
            // required properties: transactionId licenceToken streamUrl".
            String missing = "";
            if (this.assetId == null) {
                missing += " assetId";
            }
            if (this.transactionId == null) {
                missing += " transactionId";
            }
            if (this.licenceToken == null) {
                missing += " licenceToken";
            }
            if (this.streamUrl == null) {
                missing += " streamUrl";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_SpsContentInfo(
                    this.assetId,
                    this.transactionId,
                    this.licenceToken,
                    this.streamUrl);
        }
    }

}
