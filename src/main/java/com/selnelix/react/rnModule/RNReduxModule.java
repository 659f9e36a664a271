/*
 * Connects native observers to the JS store: each subscriber to selectState gets a fresh id, is
 * registered with the subscription manager and announced to JS, and disposing reverses both.
 * publish hands the whole notification array JS sends straight to the manager.
 */
package com.selnelix.react.rnModule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.redux.ReduxSubscription;
import com.selnelix.redux.ReduxSubscriptionManager;
import com.selnelix.redux.ReduxSubscriptionManagerImpl;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * The JS store seen from the native side: selectState subscribes to a selector (sent to JS as the
 * event "RNReduxModule" {action: "subscribe", subscriptionId, selectorKey}) and emits each state JS
 * publishes for it; disposing unsubscribes. JS publishes through publish([{subscriptionIdList,
 * state}]).
 */
public class RNReduxModule extends ReactContextBaseJavaModule {

    public static final String NAME = "RNReduxModule";

    /**
     * The state each subscription starts with before JS publishes: isNull reports true and asArray
     * returns null.
     */
    private static final Dynamic NO_STATE = new Dynamic() {
        @Override
        public boolean isNull() {
            return true;
        }

        @Override
        public ReadableArray asArray() {
            return null;
        }
    };

    private final ReduxSubscriptionManager subscriptionManager = new ReduxSubscriptionManagerImpl();
    /**
     * Atomic so ids stay unique even if selectState is subscribed from several threads at once;
     * incrementAndGet makes the first id 1.
     */
    private final AtomicInteger nextSubscriptionId = new AtomicInteger();

    public RNReduxModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Starts with an empty state until JS publishes one.
     */
    public Observable<Dynamic> selectState(String selectorKey) {
        return Observable.create(emitter -> {
            // The id is taken per subscriber, not per selectState call, so subscribing twice to
            // one returned Observable yields two ids and two JS subscriptions.
            int subscriptionId = nextSubscriptionId.incrementAndGet();
            ReduxSubscription subscription = new ReduxSubscription(subscriptionId, emitter::onNext, NO_STATE);
            // Disposing the subscriber removes it from the manager and sends an unsubscribe with
            // the same id and selector key.
            emitter.setCancellable(() -> {
                subscriptionManager.remove(subscription);
                sendToJs("unsubscribe", subscriptionId, selectorKey);
            });
            // Registered before JS hears of it, so a publish answering the subscribe event finds
            // the subscription already in the manager.
            subscriptionManager.register(subscription);
            sendToJs("subscribe", subscriptionId, selectorKey);
        });
    }

    @ReactMethod
    public void publish(ReadableArray notifications) {
        subscriptionManager.publish(notifications);
    }

    private void sendToJs(String action, int subscriptionId, String selectorKey) {
        WritableMap event = Arguments.createMap();
        event.putString("action", action);
        event.putInt("subscriptionId", subscriptionId);
        event.putString("selectorKey", selectorKey);
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(NAME, event);
    }
}
