/*
 * Downloads an image over OkHttp into an images folder under the app's files directory, naming the
 * file after its URL. The download is skipped when that file already exists. No work runs until
 * the returned Completable is subscribed.
 */
package com.selnelix.corecomponents.util.image;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stores images for offline use: fetches each URL once into the app's files folder.
 */
public class ImageSaver {
    private final File folder;
    private final OkHttpClient client;

    public ImageSaver(Context context, OkHttpClient client) {
        this.folder = new File(context.getFilesDir(), "images");
        this.client = client;
    }

    /** The file an image URL is stored in. */
    public File fileFor(String url) {
        // The name is the URL's String.hashCode in hex, so the same URL always maps to the same
        // file; for example, a hash of 97 gives "61".
        return new File(folder, Integer.toHexString(url.hashCode()));
    }

    public CompletableSource save(String url) {
        if (url == null || url.isEmpty()) {
            return Completable.complete();
        }
        // Deferred: fetch runs, blocking, on the subscriber's thread, and any exception it throws
        // becomes the Completable's error.
        return Completable.fromAction(() -> fetch(url));
    }

    private void fetch(String url) throws Exception {
        File file = fileFor(url);
        if (file.exists()) {
            return;
        }
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IllegalStateException("Cannot create " + folder);
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A failed response, or one without a body, ends in an error and leaves no file
            // behind.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("Image not fetched: " + response.code() + " " + url);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // Removes the partly written file so that the exists check in a later save does
                // not take it as already stored.
                file.delete();
                throw e;
            }
        }
    }
}
