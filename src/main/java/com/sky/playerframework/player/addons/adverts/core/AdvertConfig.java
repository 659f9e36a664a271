package com.sky.playerframework.player.addons.adverts.core;

/**
 * The settings of one advert provider, handed to its advert view.
 */
public interface AdvertConfig {
}
