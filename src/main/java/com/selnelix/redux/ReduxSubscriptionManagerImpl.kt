/*
 * Keeps a registry of Redux subscriptions keyed by id and hands state notifications from the
 * bridge to their listeners.
 */
package com.selnelix.redux

import com.facebook.react.bridge.ReadableArray
import java.util.HashMap

class ReduxSubscriptionManagerImpl : ReduxSubscriptionManager {

    private val subscriptions: HashMap<Int, ReduxSubscription> = HashMap()

    /**
     * Registering an id that is already present replaces the earlier subscription, and the new
     * listener gets its stored state straight away, inside the lock.
     */
    @Synchronized override fun register(subscription: ReduxSubscription) {
        subscriptions[subscription.id] = subscription
        subscription.listener.onStateChanged(subscription.state)
    }

    @Synchronized override fun remove(subscription: ReduxSubscription) {
        subscriptions.remove(subscription.id)
    }

    /**
     * Entries whose map or id list is null are skipped, and ids with no registered subscription
     * are ignored, so one state reaches every listed id that is registered.
     */
    override fun publish(rawNotifications: ReadableArray) {
        for (i in 0 until rawNotifications.size()) {
            val rawItem = rawNotifications.getMap(i) ?: continue
            val subscriptionIdList = rawItem.getArray("subscriptionIdList") ?: continue
            val state = rawItem.getDynamic("state")
            for (j in 0 until subscriptionIdList.size()) {
                subscriptions[subscriptionIdList.getInt(j)]?.listener?.onStateChanged(state)
            }
        }
    }
}
