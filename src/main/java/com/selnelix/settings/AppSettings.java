/*
 * Declares the stored account state of the signed-in user: OAuth and OTT tokens, an analytics
 * tracking id, a hashed PIN, a rating, several profile ids and the account id, with getters,
 * setters and removers. The token, tracking-id, PIN and rating setters return a boolean, while the
 * profile-id setters return nothing.
 */
package com.selnelix.settings;

/**
 * The signed-in user's credentials and settings (implemented by SkyIdCredentialManager).
 */
public interface AppSettings {

    boolean isSignedIn();

    String getAnalyticsTrackingId();

    boolean setOAuthToken(String token);

    boolean signOut();

    String getOAuthToken();

    boolean isSpsLinked();

    boolean setOttToken(String ottToken);

    boolean setAnalyticsTrackingId(String trackingId);

    String getOttToken();

    boolean setHashedPin(String hashedPin);

    boolean removeOAuthToken();

    boolean setRating(String rating);

    void setYoSpaceId(String yoSpaceId);

    boolean removeAnalyticsTrackingId();

    void setPersonaId(String personaId);

    String getHashedPin();

    void setProfileAlias(String profileAlias);

    String getRating();

    /**
     * The user entitlement has no getter here.
     */
    void setUserEntitlement(String userEntitlement);

    void removeParentalPin();

    String getYoSpaceId();

    void removeYoSpaceId();

    String getPersonaId();

    void removePersonaId();

    String getProfileAlias();

    void removeProfileAlias();

    void removeUserEntitlement();

    String getAccountId();
}
