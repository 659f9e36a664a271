/*
 * Turns failover details and a channel name into a flat map of event fields, with the device fixed
 * as Android and the error code taken from the details' reason property.
 */
package com.sky.playerframework.player.addons.adverts.yospace;

import com.yospace.android.failover.FailoverDetails;

import java.util.HashMap;
import java.util.Map;

public class FailoverEventData {

    private FailoverDetails details;
    private String channel;

    public FailoverEventData(FailoverDetails details, String channel) {
        this.details = details;
        this.channel = channel;
    }

    public Map<String, Object> toEventMap(){
        Map<String, Object> map = new HashMap<>();
        map.put("device","Android");
        map.put("channel",channel);
        map.put("error-code", details.getProperty("reason"));
        return map;
    }
}
