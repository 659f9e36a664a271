/*
 * Stores the two ActivationParams strings, refusing null for either at construction, and bases
 * equality and hashing on both.
 */
package com.selnelix.downloads.model;

final class AutoValue_ActivationParams extends ActivationParams {

    private final String userId;
    private final String activationToken;

    /**
     * Checks userID before activationToken, so when both are null the exception names only userID;
     * the message and toString spell the label userID although the getter is getUserId.
     */
    AutoValue_ActivationParams(
            String userID,
            String activationToken) {
        if (userID == null) {
            throw new NullPointerException("Null userID");
        }
        this.userId = userID;
        if (activationToken == null) {
            throw new NullPointerException("Null activationToken");
        }
        this.activationToken = activationToken;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getActivationToken() {
        return activationToken;
    }

    @Override
    public String toString() {
        return "ActivationParams{"
                + "userID=" + userId + ", "
                + "activationToken=" + activationToken
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ActivationParams with an equal user id and token is equal, whatever its class.
        if (o instanceof ActivationParams) {
            ActivationParams that = (ActivationParams) o;
            return this.userId.equals(that.getUserId())
                    && this.activationToken.equals(that.getActivationToken());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field hash in turn, user id first.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= userId.hashCode();
        h$ *= 1000003;
        h$ ^= activationToken.hashCode();
        return h$;
    }

}
