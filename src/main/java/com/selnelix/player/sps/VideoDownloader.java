package com.selnelix.player.sps;

/**
 * Fetches the player screen's advert videos.
 */
public interface VideoDownloader {
}
