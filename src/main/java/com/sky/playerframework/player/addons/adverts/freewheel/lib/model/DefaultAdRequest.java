package com.sky.playerframework.player.addons.adverts.freewheel.lib.model;

/**
 * A request to the Freewheel ad server.
 */
public class DefaultAdRequest extends AdRequest {
}
