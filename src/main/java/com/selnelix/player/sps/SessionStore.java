package com.selnelix.player.sps;

/**
 * The SPS session the player screen's adverts are fetched under.
 */
public interface SessionStore {
}
