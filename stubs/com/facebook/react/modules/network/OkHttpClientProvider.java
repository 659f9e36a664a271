// Stand-in for React Native's Android bridge (com.facebook.react): plain Java, no JNI or JS engine.
package com.facebook.react.modules.network;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/** One shared OkHttp client with a 10 MB disk cache in the temp folder. */
public final class OkHttpClientProvider {
    private static OkHttpClient client;

    private OkHttpClientProvider() {
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            File cacheDir = new File(System.getProperty("java.io.tmpdir"), "rn-http-cache");
            client = new OkHttpClient.Builder().cache(new Cache(cacheDir, 10L * 1024 * 1024)).build();
        }
        return client;
    }
}
