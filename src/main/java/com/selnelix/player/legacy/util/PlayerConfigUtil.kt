/*
 * Pushes a fixed set of values into a PlayerConfigInterface: the user-agent constant paired with
 * the caller's app version, then three integer settings and two false flags.
 */
package com.selnelix.player.legacy.util

import com.sky.playerframework.player.coreplayer.api.player.PlayerConfigInterface

class PlayerConfigUtil {

    companion object {

        const val NEX_USER_AGENT = "ExampleTV Int"
    }

    fun applyPlayerConfig(playerConfigInterface: PlayerConfigInterface, appVersionName: String) {
        playerConfigInterface.a(NEX_USER_AGENT, appVersionName)
        playerConfigInterface.a(500)
        playerConfigInterface.b(3500)
        playerConfigInterface.c(15000)
        playerConfigInterface.a(false)
        playerConfigInterface.b(false)
    }
}
