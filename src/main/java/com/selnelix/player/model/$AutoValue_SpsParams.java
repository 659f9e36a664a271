/*
 * Holds a DRM token and a user id as an immutable value, with null-safe equals and hashCode.
 * SpsParams.create passes both straight through, and neither field is checked for null.
 */
package com.selnelix.player.model;

abstract class $AutoValue_SpsParams extends SpsParams {

    private final String drmToken;
    private final String userId;

    $AutoValue_SpsParams(
            final String drmToken,
            final String userId) {
        this.drmToken = drmToken;
        this.userId = userId;
    }

    @Override
    public String getDrmToken() {
        return drmToken;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "SpsParams{"
                + "drmToken=" + drmToken
                + ", userId=" + userId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SpsParams) {
            SpsParams that = (SpsParams) o;
            // Each field uses a null-safe ternary, where null matches only null. Two instances
            // with both fields null are therefore equal and hash to 1000003 * 1000003 with int
            // wrap, since both XOR steps add 0.
            return ((this.drmToken == null) ? (that.getDrmToken() == null) : this.drmToken.equals(that.getDrmToken()))
                    && ((this.userId == null) ? (that.getUserId() == null) : this.userId.equals(that.getUserId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (drmToken == null) ? 0 : drmToken.hashCode();
        h *= 1000003;
        h ^= (userId == null) ? 0 : userId.hashCode();
        return h;
    }

}
