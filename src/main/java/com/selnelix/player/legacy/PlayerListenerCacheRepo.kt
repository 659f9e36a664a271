/*
 * Contract for keeping a core PlayerListener per ProxyPlayerListener; remove may return null when
 * nothing is stored.
 */
package com.selnelix.player.legacy

import com.selnelix.player.listener.ProxyPlayerListener
import com.sky.playerframework.player.coreplayer.api.player.PlayerListener

interface PlayerListenerCacheRepo {
    fun addProxyListener(proxyPlayerListener: ProxyPlayerListener): PlayerListener

    fun removeProxyListener(proxyPlayerListener: ProxyPlayerListener): PlayerListener?
}
