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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads from the JS side what the player offers after a video: its next episode, the up-next
 * content (trailers or the next episode) and recommendations. Each request is made when its
 * repository is fetched; clear withdraws every request still waiting.
 */
public class TelephonyHelper implements RecommendationLoader {

    static final String REQUEST_NEXT_EPISODE = "getNextEpisode";
    static final String REQUEST_BINGE_CONTENT = "getBingeContent";
    static final String REQUEST_RECOMMENDATIONS = "getRecommendations";

    private final Context context;
    private final BingeRawDataToBingeModelConverter bingeConverter = new BingeRawDataToBingeModelConverter(
            new NextEpisodeRawDataToVideoMetadataConverter(), new HashMapToTrailerBingeModelConverter());
    private final List<JsRequest<?>> requests = new ArrayList<>();

    public TelephonyHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public DataRepository<BingeModel> getNextEpisodes(VideoMetaData videoMetaData) {
        return track(new JsRequest<>(REQUEST_NEXT_EPISODE, videoMetaData.getContentId(),
                data -> Collections.singletonList(bingeConverter.mapToDomain(new BingeRawData(data, videoMetaData, true)))));
    }

    @Override
    public DataRepository<BingeModel> getBingeContent(VideoMetaData videoMetaData) {
        return track(new JsRequest<>(REQUEST_BINGE_CONTENT, videoMetaData.getContentId(),
                data -> Collections.singletonList(bingeConverter.mapToDomain(new BingeRawData(data, videoMetaData, false)))));
    }

    @Override
    public DataRepository<Recommendation> getRecommendations(VideoMetaData videoMetaData) {
        return track(new JsRequest<>(REQUEST_RECOMMENDATIONS, videoMetaData.getContentId(),
                data -> ProgrammeMapper.toRecommendations(data.getArray("recommendations"))));
    }

    @Override
    public synchronized void clear() {
        for (JsRequest<?> request : requests) {
            request.cancelRequests();
        }
        requests.clear();
    }

    private synchronized <T> JsRequest<T> track(JsRequest<T> request) {
        requests.add(request);
        return request;
    }

    private interface Converter<T> {
        List<T> convert(ReadableMap data) throws ConverterException;
    }

    /**
     * One request to the JS side; its answer, converted, goes to the listener of the last fetch.
     */
    private class JsRequest<T> extends JSRequestHelper implements DataRepository<T>, OnDataLoadedListener<List<T>> {

        private final String request;
        private final String contentId;
        private final Converter<T> converter;
        private RequestListener<T> listener;

        JsRequest(String request, String contentId, Converter<T> converter) {
            this.request = request;
            this.contentId = contentId;
            this.converter = converter;
        }

        @Override
        public void fetchData(RequestListener<T> requestListener) {
            listener = requestListener;
            loadRequestDispatcher(context);
        }

        @Override
        public void cancelRequests() {
            listener = null;
            removeListener(this);
        }

        @Override
        public void onRequestDispatcherReady(RNRequestDispatcherModule dispatcherModule) {
            if (dispatcherModule != null) {
                dispatcherModule.getPlayerContent(this, request, contentId);
            } else {
                onError(null);
            }
        }

        @Override
        public List<T> convert(ReadableMap data) throws ConverterException {
            return converter.convert(data);
        }

        @Override
        public void onDataLoaded(List<T> data) {
            if (listener != null) {
                listener.onSuccess(data);
            }
        }

        @Override
        public void onError(ReadableMap errorData) {
            if (listener != null) {
                listener.onError(new RequestError(errorData != null && errorData.hasKey("message")
                        ? errorData.getString("message") : request + " failed"));
            }
        }
    }
}
