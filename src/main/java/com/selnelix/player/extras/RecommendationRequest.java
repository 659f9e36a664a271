package com.selnelix.player.extras;

import android.content.Context;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.corecomponents.data.model.Recommendation;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.listener.OnDataLoadedListener;
import com.selnelix.libs.player.core.DataRepository;
import com.selnelix.player.nextbestactions.JSRequestHelper;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.util.ReadableMapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks JS for the items recommended at a video's end point and hands them to the listener as
 * Recommendations. After cancelRequests the answer is dropped.
 */
public class RecommendationRequest extends JSRequestHelper implements DataRepository<Recommendation>, OnDataLoadedListener<List<Recommendation>> {

    private final Context context;
    private final String endpoint;
    private RequestListener<Recommendation> listener;

    public RecommendationRequest(Context context, String endpoint) {
        this.context = context;
        this.endpoint = endpoint;
    }

    @Override
    public void fetchData(RequestListener<Recommendation> requestListener) {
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
        if (listener == null) {
            return;
        }
        if (dispatcherModule == null || endpoint == null) {
            onError(null);
        } else {
            dispatcherModule.getItemsFromCategories(this, endpoint);
        }
    }

    /**
     * Each entry of the answer's "result" array; a missing array gives an empty list.
     */
    @Override
    public List<Recommendation> convert(ReadableMap data) throws ConverterException {
        List<Recommendation> recommendations = new ArrayList<>();
        ReadableArray array = data != null ? ReadableMapUtils.getArray2(data, "result", false) : null;
        for (int i = 0; array != null && i < array.size(); i++) {
            ReadableMap map = array.getMap(i);
            if (map != null) {
                recommendations.add(Recommendation.builder()
                        .title(ReadableMapUtils.getString(map, "title", false))
                        .contentId(ReadableMapUtils.getString(map, "contentId", false))
                        .assetType(ReadableMapUtils.getString(map, "type", false))
                        .endpoint(ReadableMapUtils.getString(map, "endpoint", false))
                        .providerVariantId(ReadableMapUtils.getString(map, "providerVariantId", false))
                        .channelName(ReadableMapUtils.getString(map, "channelName", false))
                        .backgroundUrl(ReadableMapUtils.getString(map, "backgroundUrl", false))
                        .build());
            }
        }
        return recommendations;
    }

    @Override
    public void onDataLoaded(List<Recommendation> data) {
        if (listener != null) {
            listener.onSuccess(data != null ? data : new ArrayList<>());
        }
    }

    @Override
    public void onError(ReadableMap errorData) {
        if (listener != null) {
            listener.onError(new RequestError("Recommendations could not be loaded"));
        }
    }
}
