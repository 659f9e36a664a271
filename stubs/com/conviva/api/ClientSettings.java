// Stand-in for the Conviva SDK (client of the Conviva analytics service, not served):
// the customer key and the gateway the client reports to.
package com.conviva.api;

public class ClientSettings {
    public String gatewayUrl = "https://cws.conviva.com";
    final String customerKey;

    public ClientSettings(String customerKey) {
        this.customerKey = customerKey;
    }
}
