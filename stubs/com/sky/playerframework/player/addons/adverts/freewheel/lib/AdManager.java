// Stand-in for the Freewheel ad service client (the ad server behind the player framework's
// Freewheel add-on; an ad service that can't be reached here). It answers an advert request with a
// schedule built from the request: a pre-roll, a mid-roll at each cue point of the request's advert
// data (seconds, comma separated) and a post-roll; each break holds as many 15-second adverts as
// the request's maxDuration (seconds, 30 when unset) allows, skippable after 5 seconds. It keeps
// and prints every tracking call it is sent.
package com.sky.playerframework.player.addons.adverts.freewheel.lib;

import android.os.Handler;
import android.os.Looper;

import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.AdErrorType;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.AdEventType;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.AdRequest;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.Advert;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.AdvertBreak;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

public class AdManager {

    static final int ADVERT_MILLIS = 15000;
    static final String SKIP_OFFSET = "00:00:05";

    private static final List<String> TRACKED = Collections.synchronizedList(new ArrayList<String>());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdvertBreak> breaks = new ArrayList<>();

    /** Every tracking call sent to the ad server so far, oldest first ("EVENT id"). */
    public static List<String> trackedEvents() {
        return new ArrayList<>(TRACKED);
    }

    /** Answers on the main looper with the slot times of the schedule, in milliseconds. */
    public void requestAdverts(final AdRequest request, final SingleSubscriber<Integer[]> subscriber) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request.serverUrl == null || request.serverUrl.isEmpty()) {
                    subscriber.onError(new IOException("No ad server"));
                    return;
                }
                List<Long> positions = new ArrayList<>();
                positions.add(0L);
                if (request.advertData != null) {
                    for (String cue : request.advertData.split(",")) {
                        if (!cue.trim().isEmpty()) {
                            positions.add(Long.parseLong(cue.trim()) * 1000L);
                        }
                    }
                }
                Collections.sort(positions);
                positions.add((long) Integer.MAX_VALUE);
                int perBreak = Math.max(1, (request.maxDuration > 0 ? request.maxDuration : 30) * 1000 / ADVERT_MILLIS);
                breaks.clear();
                Integer[] slots = new Integer[positions.size()];
                for (int b = 0; b < positions.size(); b++) {
                    List<Advert> adverts = new ArrayList<>();
                    for (int a = 0; a < perBreak; a++) {
                        String id = request.assetId + "-" + b + "-" + a;
                        Map<String, List<String>> media = new HashMap<>();
                        media.put("video/mp4", Collections.singletonList(request.serverUrl + "/ad/" + id + ".mp4?duration=" + ADVERT_MILLIS / 1000));
                        adverts.add(new Advert(id, media, ADVERT_MILLIS, SKIP_OFFSET, request.serverUrl + "/click/" + id));
                    }
                    breaks.add(new AdvertBreak(positions.get(b), adverts));
                    slots[b] = (int) (long) positions.get(b);
                }
                subscriber.onSuccess(slots);
            }
        });
    }

    public AdvertBreak getAdvertBreak(int index) {
        return index >= 0 && index < breaks.size() ? breaks.get(index) : null;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        breaks.clear();
    }

    public void trackBreakEvent(AdEventType type, AdvertBreak advertBreak) {
        track(type + " " + advertBreak.getPosition());
    }

    public void trackAdvertEvent(AdEventType type, Advert advert) {
        track(type + " " + (advert != null ? advert.getId() : null));
    }

    public void trackInteraction(AdEventType type, Advert advert, boolean userInitiated) {
        track(type + " " + advert.getId());
    }

    public void trackClick(Advert advert) {
        track("CLICK " + advert.getId());
    }

    public void reportError(Advert advert, AdErrorType errorType) {
        track("ERROR_" + errorType + " " + advert.getId());
    }

    public void onAdvertStarted(Advert advert) {
        track("STARTED " + advert.getId());
    }

    public void onBreakEnded(AdvertBreak advertBreak) {
        track("ENDED " + advertBreak.getPosition());
    }

    private static void track(String event) {
        TRACKED.add(event);
        System.out.println("[Freewheel] " + event);
    }
}
