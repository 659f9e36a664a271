/*
 * Pairs a user id with an activation token as an immutable value; create rejects null for either.
 */
package com.selnelix.downloads.model;

public abstract class ActivationParams {

    public abstract String getUserId();

    public abstract String getActivationToken();

    public static ActivationParams create(String userId, String activationToken) {

        return new AutoValue_ActivationParams(userId, activationToken);
    }

}
