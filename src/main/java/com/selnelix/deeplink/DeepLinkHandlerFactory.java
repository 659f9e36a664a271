package com.selnelix.deeplink;

import com.selnelix.domain.content.ContentType;

/**
 * Picks the handler for a deep link's asset type: details pages for series, seasons, episodes and
 * programmes, a campaign for a section link, an end point for a collection or a linear or watch-live
 * page. Any other type has no handler.
 */
public class DeepLinkHandlerFactory {

    static final String TYPE_SECTION = "SECTION";
    static final String TYPE_COLLECTION = "CATALOGUE/COLLECTION";

    public DeepLinkHandler getHandler(String assetType) {
        if (TYPE_SECTION.equalsIgnoreCase(assetType)) {
            return new CampaignDeepLinkHandler();
        }
        if (TYPE_COLLECTION.equalsIgnoreCase(assetType)) {
            return new EndPointDeepLinkHandler();
        }
        switch (ContentType.fromValue(assetType)) {
            case TYPE_CATALOGUE_SERIES:
            case TYPE_CATALOGUE_SEASON:
            case TYPE_ASSET_EPISODE:
            case TYPE_ASSET_PROGRAMME:
                return new PdpDeepLinkHandler();
            case TYPE_WATCH_LIVE:
            case TYPE_LINEAR:
                return new EndPointDeepLinkHandler();
            default:
                throw new IllegalArgumentException("No deep link handler for " + assetType);
        }
    }
}
