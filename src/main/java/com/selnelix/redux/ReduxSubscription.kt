package com.selnelix.redux

import com.facebook.react.bridge.Dynamic

/**
 * One subscription to a selector of the JS store: its id, who hears of changes and the state it
 * starts from.
 */
class ReduxSubscription(val id: Int, val listener: Listener, val state: Dynamic) {

    interface Listener {
        fun onStateChanged(state: Dynamic)
    }
}
