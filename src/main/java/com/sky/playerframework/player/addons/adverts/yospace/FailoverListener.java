/*
 * Declares one no-argument callback, which FailoverStreamManager calls after each failover event.
 */
package com.sky.playerframework.player.addons.adverts.yospace;

public interface FailoverListener {
    void onFailover();
}
