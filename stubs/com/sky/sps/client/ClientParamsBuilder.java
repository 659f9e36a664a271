// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.client;

public class ClientParamsBuilder {
    final String clientId;
    String serverUrl;
    int networkSilenceTimeoutMillis;
    boolean offlineMode;
    int networkRequestRetries;

    public ClientParamsBuilder(String clientId) {
        this.clientId = clientId;
    }

    public ClientParamsBuilder withServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public ClientParamsBuilder withNetworkSilenceTimeoutMillis(int millis) {
        this.networkSilenceTimeoutMillis = millis;
        return this;
    }

    public ClientParamsBuilder withIsOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
        return this;
    }

    public ClientParamsBuilder withNumberOfNetworkRequestRetries(int retries) {
        this.networkRequestRetries = retries;
        return this;
    }

    public ClientParams build() {
        return new ClientParams(this);
    }
}
