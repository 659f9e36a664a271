/*
 * Immutable result made of a success flag and an optional error code; neither is validated, and
 * equals and hashCode cover both.
 */
package com.selnelix.player.model;

final class AutoValue_FacadeResponse extends FacadeResponse {

    private final boolean isSuccessful;
    private final String errorCode;

    AutoValue_FacadeResponse(
            final boolean isSuccessful,
            final String errorCode) {
        this.isSuccessful = isSuccessful;
        this.errorCode = errorCode;
    }

    @Override
    public boolean isSuccessful() {
        return isSuccessful;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "FacadeResponse{"
                + "isSuccessful=" + isSuccessful
                + ", errorCode=" + errorCode
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FacadeResponse) {
            FacadeResponse that = (FacadeResponse) o;
            // Null matches only null, so a response without an error code differs from any
            // response that has one, even when the flags agree.
            return (this.isSuccessful == that.isSuccessful())
                    && ((this.errorCode == null)
                    ? (that.getErrorCode() == null) : this.errorCode.equals(that.getErrorCode()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The flag hashes as 1231 or 1237, the values Boolean.hashCode uses. With isSuccessful
        // true and no error code, the result is (1000003 ^ 1231) * 1000003, wrapped to int.
        h ^= this.isSuccessful ? 1231 : 1237;
        h *= 1000003;
        h ^= (errorCode == null) ? 0 : this.errorCode.hashCode();
        return h;
    }
}
