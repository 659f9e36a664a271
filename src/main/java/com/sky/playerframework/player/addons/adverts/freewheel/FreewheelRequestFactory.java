/*
 * Builds the advert request from config and playback params. The ADAGIO provider gets a request
 * that also carries network type, stream type and content ID; any other provider gets a default
 * request. Both then receive the shared identifiers, bitrate and duration limits, and a content
 * reference.
 */
package com.sky.playerframework.player.addons.adverts.freewheel;

import com.sky.playerframework.player.addons.adverts.core.OttPlaybackParams;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.AdagioRequest;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.AdRequest;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.DefaultAdRequest;
import com.sky.playerframework.player.coreplayer.api.player.ItemType;

public class FreewheelRequestFactory {

	public static AdRequest createRequest(FreewheelConfig config, OttPlaybackParams params,
										 String contentId) {
		AdRequest request;
		if (config.getAdProvider() == AdProvider.ADAGIO) {
			AdagioRequest adagioRequest = new AdagioRequest();
			adagioRequest.networkType = networkName(config.getAdType());
			adagioRequest.streamType = streamTypeName(params.getItemType());
			adagioRequest.contentId = contentId;
			request = adagioRequest;

		} else {
			request = new DefaultAdRequest();
		}

		request.advertData = params.getAdvertData();
		request.profileId = config.profileId;
		request.videoId = config.videoId;
		request.serverUrl = config.serverUrl;
		request.networkId = config.networkId;
		request.assetId = config.assetId;
		// Without a content token, the content URL is the reference. With one, the token is
		// prefixed by the session token when that is non-empty, e.g. session "S" and token "T"
		// give "ST".
		if (params.getContentToken() == null) {
			request.contentReference = params.getContentUrl();
		} else {
			request.contentReference = withPrefix(params.getContentToken(), config.getSessionToken());
		}
		request.sectionId = config.sectionId;
		// Null or empty limits stay unset; a non-numeric value makes parseInt throw
		// NumberFormatException.
		if (config.minBitrate != null && config.minBitrate.length() > 0) {
			request.minBitrate = Integer.parseInt(config.minBitrate);
		}
		if (config.maxBitrate != null && config.maxBitrate.length() > 0) {
			request.maxBitrate = Integer.parseInt(config.maxBitrate);
		}
		if (config.maxDuration != null && config.maxDuration.length() > 0) {
			request.maxDuration = Integer.parseInt(config.maxDuration);
		}
		request.adMetadata = config.adMetadata;
		return request;
	}

	private static String streamTypeName(ItemType streamType) {
		// Linear item types map to LINEAR, all others to VOD.
		return streamType.isLinear() ? "LINEAR" : "VOD";
	}

	private static String networkName(NetworkType adType) {
		// Types other than WIFI and MOBILE_DATA, such as UNSPECIFIED, give null.
		String typeName = null;
		switch (adType) {
			case WIFI:
				typeName = "wifi";
				break;
			case MOBILE_DATA:
				typeName = "3g";
				break;
		}
		return typeName;
	}

	private static String withPrefix(String token, String sessionToken) {
		StringBuilder result = new StringBuilder();
		if (sessionToken != null && !sessionToken.isEmpty()) {
			result.append(sessionToken);
		}
		result.append(token);
		return result.toString();
	}
}
