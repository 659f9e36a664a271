/*
 * Holds the advert settings read by the request factory and the add-on: server, network, asset,
 * section and profile identifiers, bitrate and duration limits kept as strings, and the ad
 * provider and network type that shape the request.
 */
package com.sky.playerframework.player.addons.adverts.freewheel;

import com.sky.playerframework.player.addons.adverts.core.AdvertConfig;

public class FreewheelConfig implements AdvertConfig {
	public String sectionId;
	public String networkId;
	public String assetId;
	public String profileId;
	public String serverUrl;
	public String videoId;
	public String minBitrate;
	public String maxBitrate;
	public String maxDuration;
	public String adMetadata;
	/**
	 * Read through getKeyValues by the add-on as the preferred advert MIME type.
	 */
	public String keyValues;
	public boolean isLive;
	public String contentName;
	public String contentType;
	public String contentStream;
	public String fallbackUrl;
	/** Kindle devices take their own advert overlay. */
	public boolean kindle;

	private String sessionToken;
	private AdProvider adProvider = AdProvider.FREEWHEEL;
	private NetworkType adType = NetworkType.UNSPECIFIED;

	public String getSessionToken() {
		return sessionToken;
	}

	public AdProvider getAdProvider() {
		return adProvider;
	}

	public NetworkType getAdType() {
		return adType;
	}

    public String getKeyValues() {
        return keyValues;
    }
}
