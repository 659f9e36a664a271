package com.selnelix.react.rnModule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.NowTVApp;
import com.selnelix.data.listener.JSRequestDispatchManager;
import com.selnelix.data.listener.OnDataLoadedListener;

/**
 * Asks JS for data: each request is registered with the app's JSRequestDispatchManager and sent
 * to JS as the event "RNRequestDispatcher" ({requestId, request, params}). JS answers through
 * handleSuccess or handleError with the same request id, which reaches the waiting listener.
 */
public class RNRequestDispatcherModule extends ReactContextBaseJavaModule {

    public static final String NAME = "RNRequestDispatcherModule";
    public static final String REQUEST_EVENT = "RNRequestDispatcher";

    public RNRequestDispatcherModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    public void addToWatchlist(OnDataLoadedListener<?> listener, String uuid) {
        dispatch(listener, true, "addToWatchlist", params("uuid", uuid));
    }

    public void removeFromWatchlist(OnDataLoadedListener<?> listener, String uuid) {
        dispatch(listener, true, "removeFromWatchlist", params("uuid", uuid));
    }

    public void getTvGuideChannels(OnDataLoadedListener<?> listener, String sectionNavigation) {
        dispatch(listener, true, "getTvGuideChannels", params("sectionNavigation", sectionNavigation));
    }

    /**
     * Asks JS for the listings (now, next, later) of one TV-guide channel, at its end point.
     */
    public void getTvGuideListings(OnDataLoadedListener<?> listener, String endpoint, String sectionNavigation) {
        WritableMap params = params("endpoint", endpoint);
        params.putString("sectionNavigation", sectionNavigation);
        dispatch(listener, true, "getTvGuideListings", params);
    }

    /**
     * Asks JS for the trailers a section previews ({trailers: [...]}).
     */
    public void getTrailers(OnDataLoadedListener<?> listener, String sectionNavigation) {
        dispatch(listener, true, "getTrailers", params("sectionNavigation", sectionNavigation));
    }

    public void getShortformVideoPlayoutDetails(OnDataLoadedListener<?> listener, String contentId) {
        dispatch(listener, true, "getShortformVideoPlayoutDetails", params("contentId", contentId));
    }

    /**
     * Asks JS for what a details page shows ("getProgrammeDetails", "getSeriesDetails") at that
     * end point.
     */
    public void getDetails(OnDataLoadedListener<?> listener, String request, String endpoint) {
        dispatch(listener, true, request, params("endpoint", endpoint));
    }

    public void getItemsFromCategories(OnDataLoadedListener<?> listener, String endpoint) {
        dispatch(listener, false, "getItemsFromCategories", params("endpoint", endpoint));
    }

    /**
     * Asks JS for the items of a catalogue section, or of one of its categories when one is given.
     */
    public void getCatalogItems(OnDataLoadedListener<?> listener, String sectionNavigation, String category, boolean forceRefresh) {
        WritableMap params = params("sectionNavigation", sectionNavigation);
        params.putBoolean("forceRefresh", forceRefresh);
        if (category != null) {
            params.putString("category", category);
        }
        dispatch(listener, true, "getCatalogItems", params);
    }

    /**
     * Asks JS for what the player offers after a video ("getNextEpisode", "getBingeContent",
     * "getRecommendations"), by the video's content id.
     */
    public void getPlayerContent(OnDataLoadedListener<?> listener, String request, String contentId) {
        dispatch(listener, true, request, params("contentId", contentId));
    }

    /**
     * Asks JS what a deep link points at; the answer comes back on the UI thread while the asking
     * screen is resumed.
     */
    public void handleDeepLink(OnDataLoadedListener<?> listener, String deepLink) {
        dispatch(listener, false, "handleDeepLink", params("deepLink", deepLink));
    }

    /**
     * Asks JS to send the parental control settings again; nothing waits for the answer.
     */
    public void getParentalControl() {
        dispatch(null, true, "getParentalControl", Arguments.createMap());
    }

    public void cancelRequest(OnDataLoadedListener<?> listener) {
        JSRequestDispatchManager manager = getManager();
        if (manager != null) {
            manager.cancelRequest(asAny(listener));
        }
    }

    @ReactMethod
    public void handleSuccess(int requestId, ReadableMap data) {
        JSRequestDispatchManager manager = getManager();
        if (manager != null) {
            manager.handleSuccess(requestId, data);
        }
    }

    @ReactMethod
    public void handleError(int requestId, ReadableMap error) {
        JSRequestDispatchManager manager = getManager();
        if (manager != null) {
            manager.handleError(requestId, error);
        }
    }

    /**
     * With no manager yet (the startup step has not run) the request cannot be answered, so the
     * listener gets an error at once.
     */
    private void dispatch(OnDataLoadedListener<?> listener, boolean async, String request, WritableMap params) {
        JSRequestDispatchManager manager = getManager();
        if (manager == null) {
            if (listener != null) {
                listener.onError(null);
            }
            return;
        }
        int requestId = async ? manager.newAsyncRequest(asAny(listener)) : manager.newRequest(asAny(listener));
        WritableMap event = Arguments.createMap();
        event.putInt("requestId", requestId);
        event.putString("request", request);
        event.putMap("params", params);
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(REQUEST_EVENT, event);
    }

    private static WritableMap params(String key, String value) {
        WritableMap params = Arguments.createMap();
        params.putString(key, value);
        return params;
    }

    private JSRequestDispatchManager getManager() {
        return NowTVApp.get(getReactApplicationContext()).getJsRequestDispatchManager();
    }

    @SuppressWarnings("unchecked")
    private static OnDataLoadedListener<Object> asAny(OnDataLoadedListener<?> listener) {
        return (OnDataLoadedListener<Object>) listener;
    }
}
