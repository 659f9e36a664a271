/*
 * Each loader method builds a key from a request name and the video's content id, then, under the
 * helper's lock, looks up or creates the JsRequest for that key. A JsRequest asks the request
 * dispatcher for player content on its first fetch, turns the answer into a list through its
 * Converter and keeps that list for later fetches. Next episodes and binge content share one
 * BingeModel converter and differ only in the request name and the flag given to BingeRawData.
 */
package com.selnelix.player.presentation.helper;

import android.content.Context;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.corecomponents.data.model.Recommendation;
import com.selnelix.data.converter.ProgrammeMapper;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.listener.OnDataLoadedListener;
import com.selnelix.data.model.binge.BingeRawData;
import com.selnelix.datalayer.binge.BingeRawDataToBingeModelConverter;
import com.selnelix.datalayer.binge.HashMapToTrailerBingeModelConverter;
import com.selnelix.datalayer.binge.NextEpisodeRawDataToVideoMetadataConverter;
import com.selnelix.libs.player.core.DataRepository;
import com.selnelix.player.extras.data.RecommendationLoader;
import com.selnelix.player.interaction.binge.BingeModel;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.nextbestactions.JSRequestHelper;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads from the JS side what the player offers after a video: its next episode, the up-next
 * content (trailers or the next episode) and recommendations. Asking again for the same video
 * gives the same repository, so what one caller started loading (a fetch without a listener)
 * reaches the next caller without a second request. clear withdraws every request and forgets
 * what was loaded.
 */
public class TelephonyHelper implements RecommendationLoader {

    /**
     * These names are sent to the dispatcher with the content id, and each also begins the cache
     * key.
     */
    static final String REQUEST_NEXT_EPISODE = "getNextEpisode";
    static final String REQUEST_BINGE_CONTENT = "getBingeContent";
    static final String REQUEST_RECOMMENDATIONS = "getRecommendations";

    private final Context context;
    private final BingeRawDataToBingeModelConverter bingeConverter = new BingeRawDataToBingeModelConverter(
            new NextEpisodeRawDataToVideoMetadataConverter(), new HashMapToTrailerBingeModelConverter());
    /**
     * Keyed by request name and content id joined with a colon: content id 42 asking for
     * recommendations is stored under getRecommendations:42.
     */
    private final Map<String, JsRequest<?>> requests = new HashMap<>();

    public TelephonyHelper(Context context) {
        // The application context is kept instead of the one passed in, and each request later
        // gives it to loadRequestDispatcher.
        this.context = context.getApplicationContext();
    }

    @Override
    public DataRepository<BingeModel> getNextEpisodes(VideoMetaData videoMetaData) {
        return request(REQUEST_NEXT_EPISODE, videoMetaData.getContentId(),
                data -> Collections.singletonList(bingeConverter.mapToDomain(new BingeRawData(data, videoMetaData, true))));
    }

    @Override
    public DataRepository<BingeModel> getBingeContent(VideoMetaData videoMetaData) {
        return request(REQUEST_BINGE_CONTENT, videoMetaData.getContentId(),
                data -> Collections.singletonList(bingeConverter.mapToDomain(new BingeRawData(data, videoMetaData, false))));
    }

    @Override
    public DataRepository<Recommendation> getRecommendations(VideoMetaData videoMetaData) {
        return request(REQUEST_RECOMMENDATIONS, videoMetaData.getContentId(),
                data -> ProgrammeMapper.toRecommendations(data.getArray("recommendations")));
    }

    /**
     * Synchronized with request, so a lookup cannot add to the map while clear walks and empties
     * it.
     */
    @Override
    public synchronized void clear() {
        for (JsRequest<?> request : requests.values()) {
            request.cancelRequests();
        }
        requests.clear();
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> JsRequest<T> request(String request, String contentId, Converter<T> converter) {
        String key = request + ":" + contentId;
        JsRequest<T> jsRequest = (JsRequest<T>) requests.get(key);
        // When the key is already present, the new converter is dropped and the first one stays;
        // the unchecked cast holds only while each request name is used with one element type.
        if (jsRequest == null) {
            jsRequest = new JsRequest<>(request, contentId, converter);
            requests.put(key, jsRequest);
        }
        return jsRequest;
    }

    private interface Converter<T> {
        List<T> convert(ReadableMap data) throws ConverterException;
    }

    /**
     * One request to the JS side, made by the first fetch; its answer, converted, goes to the
     * listener of the last fetch, and straight to the listener of any later fetch. A failed or
     * cancelled request is made again by the next fetch.
     */
    private class JsRequest<T> extends JSRequestHelper implements DataRepository<T>, OnDataLoadedListener<List<T>> {

        private final String request;
        private final String contentId;
        private final Converter<T> converter;
        private RequestListener<T> listener;
        private boolean loading;
        private List<T> loaded;

        JsRequest(String request, String contentId, Converter<T> converter) {
            this.request = request;
            this.contentId = contentId;
            this.converter = converter;
        }

        @Override
        public void fetchData(RequestListener<T> requestListener) {
            // Only the latest listener is kept, so a listener replaced while loading receives
            // nothing.
            listener = requestListener;
            if (loaded != null) {
                // A cached answer is delivered at once, inside this call.
                onDataLoaded(loaded);
            } else if (!loading) {
                loading = true;
                loadRequestDispatcher(context);
            }
        }

        @Override
        public void cancelRequests() {
            // loaded is left in place, so a later fetch on this same object answers from it
            // without asking again.
            listener = null;
            loading = false;
            removeListener(this);
        }

        @Override
        public void onRequestDispatcherReady(RNRequestDispatcherModule dispatcherModule) {
            // A dispatcher that becomes ready after cancelRequests finds loading false and is
            // ignored.
            if (!loading) {
                return;
            }
            if (dispatcherModule != null) {
                dispatcherModule.getPlayerContent(this, request, contentId);
            } else {
                // A missing dispatcher is reported as an error with no data, which gives a message
                // such as getRecommendations failed.
                onError(null);
            }
        }

        @Override
        public List<T> convert(ReadableMap data) throws ConverterException {
            return converter.convert(data);
        }

        @Override
        public void onDataLoaded(List<T> data) {
            loading = false;
            // Kept until clear drops this request from the map, so later fetches for the same key
            // are answered without going back to JS.
            loaded = data;
            if (listener != null) {
                listener.onSuccess(data);
            }
        }

        @Override
        public void onError(ReadableMap errorData) {
            // loaded is not touched, so after a failure the next fetch on a request that never
            // succeeded starts a new load.
            loading = false;
            if (listener != null) {
                listener.onError(new RequestError(errorData != null && errorData.hasKey("message")
                        ? errorData.getString("message") : request + " failed"));
            }
        }
    }
}
