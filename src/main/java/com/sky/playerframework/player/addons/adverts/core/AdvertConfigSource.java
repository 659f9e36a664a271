package com.sky.playerframework.player.addons.adverts.core;

/**
 * Keeps the advert breaks already played per stream, so they are not played again.
 */
public interface AdvertConfigSource {
    void savePlayedAdverts(String cacheKey, String storeEntry);
}
