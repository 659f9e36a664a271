/*
 * Keeps one core PlayerListener per ProxyPlayerListener: add builds one through the injected
 * factory and stores it, and remove returns the stored instance or null when none is cached.
 */
package com.selnelix.player.legacy

import com.selnelix.player.listener.ProxyPlayerListener
import com.sky.playerframework.player.coreplayer.api.player.PlayerListener

internal class OttListenerCacheRepo(private val createNewPlayerListener: (ProxyPlayerListener) -> PlayerListener) :
    PlayerListenerCacheRepo {

    private val ottListenerCache: MutableMap<ProxyPlayerListener, PlayerListener> = mutableMapOf()

    override fun removeProxyListener(proxyPlayerListener: ProxyPlayerListener): PlayerListener? {
        return ottListenerCache.remove(proxyPlayerListener)
    }

    override fun addProxyListener(proxyPlayerListener: ProxyPlayerListener): PlayerListener {
        val playerListener = createNewPlayerListener.invoke(proxyPlayerListener)
        // Adding the same proxy again replaces the earlier entry, so remove then yields only the
        // newest listener.
        ottListenerCache[proxyPlayerListener] = playerListener
        return playerListener
    }
}
