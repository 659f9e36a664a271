// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code calls SpsLibrary.setEntitled(true).
package com.sky.sps.api.auth;

public class SpsSegmentsItem {
    private final String name;

    public SpsSegmentsItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
