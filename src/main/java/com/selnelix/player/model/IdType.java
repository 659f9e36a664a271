package com.selnelix.player.model;

/**
 * Which id names the content in a playback request.
 */
public enum IdType {
    ASSET_ID,
    PROVIDER_VARIANT_ID
}
