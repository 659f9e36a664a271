package com.selnelix.player.model;

/**
 * What a VOD content id names: a provider variant or an asset.
 */
public enum IdType {
    PROVIDER_VARIANT_ID,
    ASSET_ID
}
