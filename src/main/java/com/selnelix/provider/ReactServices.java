/*
 * Single shared instances of the localiser, config loader, policy and tracker, created when the
 * class loads. NotificationFactory reads the push channel name through the localiser.
 */
package com.selnelix.provider;

import com.selnelix.catalog.collection.ReactTracker;
import com.selnelix.react.ConfigLoader;
import com.selnelix.react.DefaultReactPolicy;
import com.selnelix.react.LabelLocaliser;
import com.selnelix.react.Localiser;
import com.selnelix.react.ReactEventHandler;
import com.selnelix.react.ReactPolicy;

public class ReactServices {

    /**
     * The fields are final and static, so each getter returns the same instance every time.
     */
    private final static Localiser localiser = new LabelLocaliser();
    private final static ConfigLoader configLoader = new ReactEventHandler();
    private final static ReactPolicy policy = new DefaultReactPolicy();
    private final static ReactTracker tracker = new ReactTracker();

    public static Localiser getLocaliser() {
        return localiser;
    }

    public static ConfigLoader getConfigLoader() {
        return configLoader;
    }

    public static ReactPolicy getPolicy() {
        return policy;
    }

    public static ReactTracker getTracker() {
        return tracker;
    }
}
