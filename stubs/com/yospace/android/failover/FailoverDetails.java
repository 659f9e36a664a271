// Stand-in for the Yospace SDK's failover details (the ad-insertion service's client library, not served):
// the properties (result, reason) of one stream failover.
package com.yospace.android.failover;

import java.util.HashMap;
import java.util.Map;

public class FailoverDetails {

    private final Map<String, Object> properties = new HashMap<>();

    public FailoverDetails(Map<String, Object> properties) {
        this.properties.putAll(properties);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }
}
