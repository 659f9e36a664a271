package com.selnelix.data;

import android.content.Context;

import com.selnelix.data.listener.OnDataLoadedListener;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.Series;
import com.selnelix.player.nextbestactions.JSRequestHelper;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;

/**
 * Data asked of JS through the request dispatcher: "getProgrammeDetails" and "getSeriesDetails"
 * with the page's end point.
 */
public class ReactDataRepository extends JSRequestHelper implements DataRepository {

    private final Context context;
    private String pendingRequest;
    private String pendingEndpoint;
    private OnDataLoadedListener<?> pendingListener;

    public ReactDataRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void getProgramme(String endpoint, OnDataLoadedListener<Programme> listener) {
        request("getProgrammeDetails", endpoint, listener);
    }

    @Override
    public void getSeries(String endpoint, OnDataLoadedListener<Series> listener) {
        request("getSeriesDetails", endpoint, listener);
    }

    private void request(String request, String endpoint, OnDataLoadedListener<?> listener) {
        pendingRequest = request;
        pendingEndpoint = endpoint;
        pendingListener = listener;
        loadRequestDispatcher(context);
    }

    /**
     * Without a dispatcher the listener gets an error at once.
     */
    @Override
    public void onRequestDispatcherReady(RNRequestDispatcherModule dispatcherModule) {
        OnDataLoadedListener<?> listener = pendingListener;
        pendingListener = null;
        if (listener == null) {
            return;
        }
        if (dispatcherModule == null) {
            listener.onError(null);
        } else {
            dispatcherModule.getDetails(listener, pendingRequest, pendingEndpoint);
        }
    }
}
