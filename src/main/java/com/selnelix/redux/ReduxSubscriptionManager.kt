package com.selnelix.redux

import com.facebook.react.bridge.ReadableArray

/**
 * Keeps the store subscriptions and hands each state change JS publishes to its subscribers.
 */
interface ReduxSubscriptionManager {
    fun register(subscription: ReduxSubscription)
    fun remove(subscription: ReduxSubscription)
    fun publish(rawNotifications: ReadableArray)
}
