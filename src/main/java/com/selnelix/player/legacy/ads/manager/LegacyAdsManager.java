/*
 * Sends the ad events of one stream to the analytics service. Each tracker callback goes through a
 * single gate, isTracking, which is fixed for the manager's life because its three inputs are
 * final. When the gate is open, the callback builds a map that starts with the device id and the
 * config's csid, adds its own keys, and passes it to trackAction under one of the event names
 * below. When the gate is closed, every callback returns without building anything.
 */
package com.selnelix.player.legacy.ads.manager;

import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.legacy.ads.tracking.LegacyAdsTracker;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.service.AnalyticsService;

/**
 * The legacy (AdSmart) ads of one stream: while AdSmart is on and the stream is not the fallback
 * one, the ad session, its breaks and adverts and the external modules' errors are reported to the
 * analytics service under the device id. Otherwise nothing is tracked.
 */
public class LegacyAdsManager implements LegacyAdsTracker {

    static final String EVENT_SESSION_START = "adsmart session start";
    static final String EVENT_BREAK_START = "adsmart ad break start";
    static final String EVENT_AD_START = "adsmart ad start";
    static final String EVENT_BREAK_END = "adsmart ad break end";
    static final String EVENT_MODULE_ERROR = "adsmart external module error";

    private final AdSmartConfig adSmartConfig;
    private final boolean inFallback;
    private final String deviceId;

    public LegacyAdsManager(AdSmartConfig adSmartConfig, boolean inFallback, String deviceId) {
        this.adSmartConfig = adSmartConfig;
        this.inFallback = inFallback;
        this.deviceId = deviceId;
    }

    /**
     * The null test comes first, so a manager built without a config never calls isEnabled here or
     * getCsid in baseData.
     */
    private boolean isTracking() {
        return adSmartConfig != null && adSmartConfig.isEnabled() && !inFallback;
    }

    @Override
    public void onSessionStart(long position) {
        report(EVENT_SESSION_START, "position", position);
    }

    @Override
    public void onAdBreakStart(long position) {
        report(EVENT_BREAK_START, "position", position);
    }

    @Override
    public void onAdStart(String advertId) {
        report(EVENT_AD_START, "advert id", advertId);
    }

    @Override
    public void onAdBreakEnd(long position) {
        report(EVENT_BREAK_END, "position", position);
    }

    @Override
    public void onExternalModuleError(ExternalModuleError error) {
        if (!isTracking()) {
            return;
        }
        Map<String, Object> data = baseData();
        // A null extra map is skipped. The four fixed keys are put after the extra entries, so an
        // extra entry named bitrate, position, play state or network type is overwritten.
        if (error.getData() != null) {
            data.putAll(error.getData());
        }
        data.put("bitrate", error.getBitrate());
        data.put("position", error.getPosition());
        // String.valueOf turns a null play state or network type into the text null rather than
        // throwing.
        data.put("play state", String.valueOf(error.getPlayState()));
        data.put("network type", String.valueOf(error.getNetworkType()));
        AnalyticsService.getInstance().trackAction(EVENT_MODULE_ERROR, data);
    }

    private void report(String event, String key, Object value) {
        if (isTracking()) {
            Map<String, Object> data = baseData();
            data.put(key, value);
            AnalyticsService.getInstance().trackAction(event, data);
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the device id and csid always lead each event's
     * data, followed by the event's own keys.
     */
    private Map<String, Object> baseData() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("device id", deviceId);
        data.put("csid", adSmartConfig.getCsid());
        return data;
    }
}
