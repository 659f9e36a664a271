// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.client;

import com.sky.sps.vault.VaultApi;

/** The tokens of the signed-in account, kept in the library's vault (none before init). */
public class SpsAccountManager {
    static final String OAUTH_TOKEN = "SPS_OAUTH_TOKEN";
    static final String OTT_TOKEN = "SPS_OTT_TOKEN";

    private final VaultApi vault;

    SpsAccountManager(VaultApi vault) {
        this.vault = vault;
    }

    public void saveOttToken(String ottToken) {
        vault.writeValue(OTT_TOKEN, ottToken);
    }

    public String getOttToken() {
        return vault == null ? null : vault.readValue(OTT_TOKEN);
    }

    public void deleteOttToken() {
        vault.writeValue(OTT_TOKEN, "");
    }

    void saveWebOAuthToken(String oAuthToken) {
        vault.writeValue(OAUTH_TOKEN, oAuthToken);
    }

    String getWebOAuthToken() {
        return vault == null ? null : vault.readValue(OAUTH_TOKEN);
    }

    public void deleteWebOAuthToken() {
        vault.writeValue(OAUTH_TOKEN, "");
    }
}
