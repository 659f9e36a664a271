/*
 * Relaunches the app at its startup screen, optionally after wiping cached state first.
 * clearAllAndRestart evicts the shared OkHttp cache, resets feature flags, clears stored data and
 * the autoplay switch cache, and then starts the startup activity before resolving the React
 * promise with null.
 */
package com.selnelix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.selnelix.ApplicationModule;
import com.selnelix.features.DataCleaner;
import com.selnelix.features.FeatureFlag;
import com.selnelix.startup.StartupActivity;

import java.io.IOException;

import logging.core.Logger;

public class AppRestarter {

    public static void restartApp(final Context context) {
        Intent intent = StartupActivity.createIntent(context, false);
        // NEW_TASK lets this launch work from any Context, not only an Activity, and NO_ANIMATION
        // hides the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        context.startActivity(intent);
    }

    public static void clearAllAndRestart(final Activity activity, final Promise promise) {
        // A failed eviction is only logged, so the rest of the clearing and the restart still run.
        try {
            OkHttpClientProvider.getOkHttpClient().cache().evictAll();
        } catch (IOException e) {
            Logger.error(e.getMessage());
        }

        FeatureFlag.reset();
        DataCleaner.clearAll();
        ApplicationModule.getAutoPlaySwitchRepository(activity).clearCache();

        restartApp(activity);
        promise.resolve(null);
    }
}
