package com.selnelix.react;

import com.selnelix.NowTVApp;
import com.selnelix.data.listener.OnDataLoadedListener;
import com.selnelix.data.model.DeepLinkData;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;

/**
 * Requests a screen makes of the JS side, sent through the request dispatcher module.
 */
public class ReactBridge {

    private final NowTVApp app;

    public ReactBridge(NowTVApp app) {
        this.app = app;
    }

    /**
     * Asks JS to resolve the deep link; the answer goes to the listener.
     */
    public void handleDeepLink(OnDataLoadedListener<DeepLinkData> listener, String deepLink) {
        app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(RNRequestDispatcherModule.class).handleDeepLink(listener, deepLink);
    }
}
