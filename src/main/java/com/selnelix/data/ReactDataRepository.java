/*
 * Fetches programme and series details from the JS side. Each getter queues a request name, an end
 * point and a listener, then asks for the request dispatcher. When the dispatcher is ready, the
 * oldest queued request is taken and handed to it with its listener, which then receives the
 * converted data or an error. The three queues are filled and emptied together, so their heads
 * always belong to one request.
 */
package com.selnelix.data;

import android.content.Context;

import com.selnelix.data.listener.OnDataLoadedListener;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.Series;
import com.selnelix.player.nextbestactions.JSRequestHelper;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Data asked of JS through the request dispatcher: "getProgrammeDetails" and "getSeriesDetails"
 * with the page's end point.
 */
public class ReactDataRepository extends JSRequestHelper implements DataRepository {

    private final Context context;
    // Requests waiting for the dispatcher, answered in the order they were made.
    private final Queue<String> pendingRequests = new LinkedList<>();
    /**
     * Kept in step with pendingRequests and pendingListeners: the same position in each queue is
     * one request.
     */
    private final Queue<String> pendingEndpoints = new LinkedList<>();
    private final Queue<OnDataLoadedListener<?>> pendingListeners = new LinkedList<>();

    public ReactDataRepository(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held by the repository.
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
        pendingRequests.add(request);
        pendingEndpoints.add(endpoint);
        pendingListeners.add(listener);
        // The request is queued before the dispatcher is asked for, so a ready callback that runs
        // inside this call already finds it.
        loadRequestDispatcher(context);
    }

    /**
     * Without a dispatcher the listener gets an error at once.
     */
    @Override
    public void onRequestDispatcherReady(RNRequestDispatcherModule dispatcherModule) {
        // All three queues are polled before any check, so a request is consumed even when its
        // listener is null, and nothing is sent for it.
        OnDataLoadedListener<?> listener = pendingListeners.poll();
        String request = pendingRequests.poll();
        String endpoint = pendingEndpoints.poll();
        // An empty queue gives null here, for example on an extra ready callback with nothing
        // pending, and nothing is done.
        if (listener == null) {
            return;
        }
        if (dispatcherModule == null) {
            listener.onError(null);
        } else {
            dispatcherModule.getDetails(listener, request, endpoint);
        }
    }
}
