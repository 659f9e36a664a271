// Stand-in for the Neolane (Adobe Campaign) push SDK's client: it makes no network call; it keeps
// the endpoints it is given, each device registration and each message receipt, and prints them,
// so the start command and the tests can show what the app sent.
package com.neolane.android.v1;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Neolane {

    /** One registerDevice call. */
    public static final class Registration {
        public final String token;
        public final String userKey;
        public final Map<String, Object> additionalParams;

        Registration(String token, String userKey, Map<String, Object> additionalParams) {
            this.token = token;
            this.userKey = userKey;
            this.additionalParams = Collections.unmodifiableMap(new LinkedHashMap<>(additionalParams));
        }
    }

    private static final Neolane INSTANCE = new Neolane();

    private String integrationKey;
    private String marketingHost;
    private String trackingHost;
    private final List<Registration> registrations = new ArrayList<>();
    private final List<String> receipts = new ArrayList<>();

    public static Neolane getInstance() {
        return INSTANCE;
    }

    public synchronized void setIntegrationKey(String integrationKey) {
        this.integrationKey = integrationKey;
    }

    public synchronized void setMarketingHost(String marketingHost) {
        this.marketingHost = marketingHost;
    }

    public synchronized void setTrackingHost(String trackingHost) {
        this.trackingHost = trackingHost;
    }

    /** Registers the device's push token under the user's key; refused until the client is configured. */
    public synchronized void registerDevice(String token, String userKey, Map<String, Object> additionalParams,
                                            Context context) throws NeolaneException, IOException {
        if (integrationKey == null || marketingHost == null) {
            throw new NeolaneException("Neolane client not configured");
        }
        registrations.add(new Registration(token, userKey, additionalParams == null
                ? Collections.<String, Object>emptyMap() : additionalParams));
        System.out.println("Neolane registerDevice token=" + token + " userKey=" + userKey + " params=" + additionalParams
                + " at " + marketingHost);
    }

    /** Acknowledges the receipt of a push message. */
    public synchronized void notifyReceive(Integer messageId, String deliveryId) throws NeolaneException, IOException {
        if (trackingHost == null) {
            throw new NeolaneException("Neolane tracking host not set");
        }
        receipts.add(messageId + "/" + deliveryId);
        System.out.println("Neolane notifyReceive messageId=" + messageId + " deliveryId=" + deliveryId + " at " + trackingHost);
    }

    public synchronized String getIntegrationKey() {
        return integrationKey;
    }

    public synchronized List<Registration> getRegistrations() {
        return new ArrayList<>(registrations);
    }

    public synchronized List<String> getReceipts() {
        return new ArrayList<>(receipts);
    }

    public synchronized void clear() {
        registrations.clear();
        receipts.clear();
    }
}
