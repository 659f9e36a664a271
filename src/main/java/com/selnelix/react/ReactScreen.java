/*
 * Holds a screen name together with the React Native root view showing it; both are fixed at
 * construction.
 */
package com.selnelix.react;

import com.facebook.react.ReactRootView;

public class ReactScreen {
    private ReactRootView rootView;
    private String screenName;

    public ReactScreen(final String screenName, final ReactRootView rootView) {
        this.screenName = screenName;
        this.rootView = rootView;
    }

    public String getScreenName() {
        return screenName;
    }

    public ReactRootView getRootView() {
        return rootView;
    }
}
