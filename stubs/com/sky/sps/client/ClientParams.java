// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.client;

/** What SpsLibrary.setClientReady is given. */
public class ClientParams {
    final String clientId;
    final String serverUrl;
    final int networkSilenceTimeoutMillis;
    final boolean offlineMode;
    final int networkRequestRetries;

    ClientParams(ClientParamsBuilder builder) {
        clientId = builder.clientId;
        serverUrl = builder.serverUrl;
        networkSilenceTimeoutMillis = builder.networkSilenceTimeoutMillis;
        offlineMode = builder.offlineMode;
        networkRequestRetries = builder.networkRequestRetries;
    }
}
