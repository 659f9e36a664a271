// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.api.auth;

import java.util.List;

public class SpsUserDetailsResponsePayload {
    private final String userId;
    private final List<SpsUserDetailsEntitlementItem> entitlements;

    public SpsUserDetailsResponsePayload(String userId, List<SpsUserDetailsEntitlementItem> entitlements) {
        this.userId = userId;
        this.entitlements = entitlements;
    }

    public String getUserId() {
        return userId;
    }

    public List<SpsUserDetailsEntitlementItem> getEntitlements() {
        return entitlements;
    }
}
