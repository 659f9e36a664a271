/*
 * Turns a deep link string into DeepLinkData through the React Native bridge and routes it to a
 * screen. resolveDeepLink wraps the bridge request in a lazy Observable that emits once or fails.
 * processDeepLink subscribes to it and passes the data to the handler the factory returns for its
 * type, or opens the main screen on any error. The two calls are chained, and nothing is requested
 * from the bridge until processDeepLink subscribes.
 */
package com.selnelix.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.selnelix.analytics.AnalyticsClient;
import com.selnelix.analytics.AnalyticsEvents;
import com.selnelix.data.converter.DeepLinkMapper;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.listener.OnDataLoadedListener;
import com.selnelix.data.model.DeepLinkData;
import com.selnelix.provider.AnalyticsHolder;
import com.selnelix.provider.ReactServices;
import com.selnelix.view.activity.BaseReactActivity;
import com.selnelix.view.activity.MainActivity;

import eu.sky.atlas.prod.es.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

/**
 * Launches deep link handlers based on type
 */
public class DeepLinkLauncher {

    /**
     * Factory supplying the handler for each deep link type; routeDeepLinkData asks it once per
     * resolved link.
     */
    private DeepLinkHandlerFactory handler;

    public DeepLinkLauncher(DeepLinkHandlerFactory handler) {
        this.handler = handler;
    }

    public Observable<DeepLinkData> resolveDeepLink(String deepLink, BaseReactActivity context) {
        timber.log.Timber.d("Received deeplink : " + deepLink);

        // Observable.create is lazy, so fetchDeepLink runs only on subscription and again for each
        // further subscriber; observeOn moves the emissions, and so the routing callbacks, onto
        // the io scheduler.
        return Observable.create((ObservableOnSubscribe<DeepLinkData>) emitter -> fetchDeepLink(context, deepLink, emitter)).observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Fetches deep link payload data from react native and emits it,
     * or emits an error when no deeplink data is returned.
     *
     * @param context  - the react native activity
     * @param deepLink - deeplink string received from intent
     */
    private void fetchDeepLink(BaseReactActivity context, String deepLink, ObservableEmitter emitter) throws Exception {
        OnDataLoadedListener<DeepLinkData> listener = new OnDataLoadedListener<DeepLinkData>() {

            @Override
            public DeepLinkData convert(ReadableMap data) throws ConverterException {
                timber.log.Timber.d("In create observable onResponse() >>>>" + data);
                return DeepLinkMapper.map(data);
            }

            @Override
            public void onDataLoaded(DeepLinkData deepLinkData) {
                emitter.onNext(deepLinkData);
                // One item followed by completion, so the subscriber in processDeepLink routes a
                // single DeepLinkData.
                emitter.onComplete();
            }

            @Override
            public void onError(ReadableMap errorData) {
                // The bridge's error_detail text becomes the message only if the key is present
                // and holds a string; a null map, a missing key or a non-string value all yield
                // the localised no-data label.
                if (errorData != null
                        && errorData.hasKey(context.getString(R.string.error_detail))
                        && errorData.getType(context.getString(R.string.error_detail)) == ReadableType.String) {
                    emitter.onError(new Throwable(errorData.getString(context.getString(R.string.error_detail))));
                } else {
                    emitter.onError(new Throwable(ReactServices.getLocaliser().getLabelFromArray(context.getResources(), R.array.label_key_no_data)));
                }
            }
        };

        // The emitter is finished only from the listener's callbacks, so the Observable stays open
        // until the bridge calls one of them.
        context.getReactBridge().handleDeepLink(listener, deepLink);
    }

    /**
     * Routes the resolved deep link data to the appropriate screen,
     * or falls back to the main screen on error.
     */
    public void processDeepLink(Observable<DeepLinkData> deepLinkObservable, final Context context) {
        // Wrapping in just plus flatMap makes the inner subscription, and so the bridge call in
        // fetchDeepLink, start on the main thread chosen by subscribeOn, while results arrive on
        // io from resolveDeepLink.
        Observable.just((Object) deepLinkObservable)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap((io.reactivex.functions.Function) (io.reactivex.functions.Function<Observable, ObservableSource>) upstream -> DeepLinkLauncher.asSingle(upstream))
                .subscribe((io.reactivex.functions.Consumer<DeepLinkData>) deepLinkData -> routeDeepLinkData(context, deepLinkData),
                        (io.reactivex.functions.Consumer<Throwable>) error -> onDeepLinkError(context, error));
    }

    /**
     * Process the deep link data and route to the appropriate handler.
     *
     * @param deepLinkData deeplink data object
     */
    private void routeDeepLinkData(final Context context, final DeepLinkData deepLinkData) throws Exception {
        timber.log.Timber.d("processDeepLinkData() : " + deepLinkData);
        // The handler chosen by type first tracks any campaign, then opens its screen.
        handler.getHandler(deepLinkData.getType()).handleDeepLink(context, deepLinkData);
    }

    /**
     * If any part of deeplinking fails - open the main screen.
     *
     * @param throwable - the error thrown
     */
    private void onDeepLinkError(Context context, Throwable throwable) throws Exception {
        timber.log.Timber.e("Error occured while handling deeplink : " + throwable.getMessage());
        openMainWithFallback(context);
    }

    private void openMainWithFallback(Context context) {
        // With a context that is not an Activity, nothing happens: no screen opens and no startup
        // is tracked.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            final Intent intent = new Intent(activity, MainActivity.class);
            // Same flags as createMainIntent, so the main screen opens in a cleared task with
            // nothing left behind it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            AnalyticsHolder.bindAnalytics(activity, analyticsClient -> trackStartup(activity, analyticsClient));
            AnalyticsEvents.logEvent("LOAD STARTUP");
            // The current activity is finished only after the main screen has been started and the
            // startup events queued.
            activity.finish();
        }
    }

    private static void trackStartup(Activity activity, AnalyticsClient analyticsClient) {
        analyticsClient.trackLaunch(activity);
    }

    /**
     * Returns its input unchanged; it only gives the untyped flatMap a function of the expected
     * shape.
     */
    private static ObservableSource asSingle(Observable observable) throws Exception {
        return observable;
    }

}
