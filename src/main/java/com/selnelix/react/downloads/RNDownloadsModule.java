/*
 * Exposes download actions to JS, each run on the downloads controller the app publishes as an
 * Observable. Calls with a promise flatMap onto a controller method, keep only the first result
 * and resolve or reject the promise with it. Pause and resume just subscribe and call the
 * controller, with no reply to JS. toMetadata turns a JS asset map into the metadata that
 * startDownload passes on.
 */
package com.selnelix.react.downloads;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.NowTVApp;
import com.selnelix.downloads.DownloadsController;
import com.selnelix.downloads.model.DownloadAssetMetadata;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The downloads as JS reaches them: the list (as a map), start, pause, resume, cancel, delete and
 * delete all, each on the app's downloads controller.
 */
public class RNDownloadsModule extends ReactContextBaseJavaModule {

    public RNDownloadsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNDownloadsModule";
    }

    /**
     * Asked for afresh on every call; nothing here keeps the controller between calls.
     */
    private Observable<DownloadsController> controller() {
        return NowTVApp.get(getReactApplicationContext()).observeDownloadsController();
    }

    @ReactMethod
    public void getDownloads(boolean hasKidsDownloads, Promise promise) {
        // take(1) ends the chain after the first list, so the promise is settled once even if
        // getAllDownloads keeps emitting; hasKidsDownloads is only passed through to the mapper.
        controller().flatMap(DownloadsController::getAllDownloads).take(1).subscribe(
                downloads -> promise.resolve(DownloadEventMapper.toDownloadsMap(downloads,
                        getReactApplicationContext().getResources(), hasKidsDownloads)),
                error -> promise.reject(error));
    }

    @ReactMethod
    public void startDownload(ReadableMap asset, Promise promise) {
        // The asset map is read once, on the calling thread, before the controller is reached.
        DownloadAssetMetadata metadata = toMetadata(asset);
        controller().flatMap(c -> c.startDownload(metadata)).take(1).subscribe(
                promise::resolve, error -> promise.reject(error));
    }

    @ReactMethod
    public void pauseDownload(String contentId) {
        // With no take(1) and no promise, the pause runs on each controller the observable emits,
        // and the subscription is not kept.
        controller().subscribe(c -> c.pauseDownload(contentId));
    }

    @ReactMethod
    public void resumeDownload(String contentId) {
        controller().subscribe(c -> c.resumeDownload(contentId));
    }

    @ReactMethod
    public void cancelDownload(String contentId, Promise promise) {
        // Resolves with the first value the controller gives for the cancel, or rejects with its
        // error.
        controller().flatMap(c -> c.cancelDownloadForResult(contentId)).take(1).subscribe(
                promise::resolve, error -> promise.reject(error));
    }

    @ReactMethod
    public void deleteDownloads(ReadableArray downloadIds, Promise promise) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < downloadIds.size(); i++) {
            // JS sends ids as strings and each is parsed to a long, so "42" becomes 42L; a
            // non-numeric id throws NumberFormatException here, before the controller is asked to
            // delete anything.
            ids.add(Long.parseLong(downloadIds.getString(i)));
        }
        controller().flatMap(c -> c.deleteByIds(ids)).take(1).subscribe(
                promise::resolve, error -> promise.reject(error));
    }

    @ReactMethod
    public void deleteAllDownloads(Promise promise) {
        controller().flatMap(DownloadsController::clearAllDownloads).take(1).subscribe(
                promise::resolve, error -> promise.reject(error));
    }

    private static String text(ReadableMap map, String key) {
        // A missing key or a null value both give an empty string, so each text value is non-null.
        return map.hasKey(key) && map.getString(key) != null ? map.getString(key) : "";
    }

    private static int number(ReadableMap map, String key) {
        // A missing key gives 0; a present value is read with getInt.
        return map.hasKey(key) ? map.getInt(key) : 0;
    }

    /** The asset as JS names it (the keys of the downloads map). */
    static DownloadAssetMetadata toMetadata(ReadableMap asset) {
        // sizeMb, seasonNumber, episodeNumber and createdAt are fixed at zero whatever the map
        // holds; maxBitrate and width are the only fields read as numbers, and every other field
        // goes through text.
        return DownloadAssetMetadata.builder()
                .title(text(asset, DownloadEventKey.CONTENT_ID.getKey()))
                .subtitle(text(asset, DownloadEventKey.TITLE.getKey()))
                .thumbnailUrl(text(asset, DownloadEventKey.SERIES_NAME.getKey()))
                .posterUrl(text(asset, DownloadEventKey.CHANNEL_NAME.getKey()))
                .contentId(text(asset, DownloadEventKey.CERTIFICATE.getKey()))
                .seriesId(text(asset, DownloadEventKey.CLASSIFICATION.getKey()))
                .seasonName(text(asset, DownloadEventKey.LANDSCAPE_URL.getKey()))
                .sizeMb(0.0)
                .maxBitrate(number(asset, DownloadEventKey.SEASON_NUMBER.getKey()))
                .width(number(asset, DownloadEventKey.EPISODE_NUMBER.getKey()))
                .seasonNumber(0)
                .episodeNumber(0)
                .createdAt(0L)
                .ratingCode(text(asset, DownloadEventKey.SYNOPSIS.getKey()))
                .cast(text(asset, DownloadEventKey.ENDPOINT.getKey()))
                .director(text(asset, DownloadEventKey.DIRECTORS.getKey()))
                .releaseDate(text(asset, DownloadEventKey.CAST.getKey()))
                .providerName(text(asset, DownloadEventKey.GENRES.getKey()))
                .imageUrl(text(asset, DownloadEventKey.YEAR_OF_RELEASE.getKey()))
                .genre(text(asset, DownloadEventKey.SERIES_UUID.getKey()))
                .synopsis(text(asset, DownloadEventKey.SERIES_ENDPOINT.getKey()))
                .build();
    }
}
