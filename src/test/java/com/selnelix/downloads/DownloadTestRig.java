/*
 * Builds and steers a downloads stack for Robolectric tests. freshProvider wipes the sideload
 * engine, the "downloads.realm" store, the entitlement and activation flags and the DRM shared
 * preferences, and only then creates a provider; entitleAndActivate turns both flags back on
 * afterwards. Background work is driven by pumping the main looper in 10 ms real-time turns: await
 * waits on an Rx observer, settle and settleUntil wait for a fixed count or a condition, and
 * runEngine advances looper time in ten slices. record reads back what the store holds for a
 * content id, and metadata builds the asset metadata that tests pass in.
 */
package com.selnelix.downloads;

import android.content.Context;
import android.os.Looper;

import com.nds.vgdrm.api.generic.VGDrmFactory;
import com.selnelix.corecomponents.util.image.ImageSaver;
import com.selnelix.downloads.database.realm.RealmDownloadRepository;
import com.selnelix.downloads.database.realm.RealmOperationFactory;
import com.selnelix.downloads.database.realm.model.DownloadRecord;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.StandIns;
import com.selnelix.player.registry.PlayerRegistry;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadEngine;
import com.sky.sps.client.SpsLibrary;

import java.time.Duration;

import io.reactivex.observers.TestObserver;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** A fresh device for each test: empty engine, empty store, unpaid user, DRM not activated. */
final class DownloadTestRig {

    static DownloadsProvider freshProvider(Context context) {
        SideloadEngine.resetForTest();
        // The store is emptied before the provider is created, so the provider starts with no
        // download records.
        Realm.deleteAll(new RealmConfiguration.Builder().name("downloads.realm").build());
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "downloadsEntitled", false);
        StandIns.set(VGDrmFactory.getInstance(), "activated", false);
        context.getSharedPreferences(context.getPackageName() + "DRM_DOWNLOAD_SHARED_PREFS", Context.MODE_PRIVATE)
                .edit().clear().commit();
        // Created last, after every reset above, so the provider is built on the blank state
        // rather than on what an earlier test left behind.
        return PlayerRegistry.Instance.getDownloadsProviderFactory()
                .create(context, false, new ImageSaver(context, new OkHttpClient()));
    }

    /** Behind the checks: an entitled user on an activated device. */
    static void entitleAndActivate() {
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "downloadsEntitled", true);
        StandIns.set(VGDrmFactory.getInstance(), "activated", true);
    }

    static DownloadRecord record(String contentId) {
        // Reads straight from the realm store through a new repository, so it sees whatever
        // background work has already written for that id.
        return new RealmDownloadRepository(new RealmOperationFactory()).findByContentId(contentId);
    }

    static <T> TestObserver<T> await(TestObserver<T> observer) {
        // Stops at the first value, error or completion, or after 500 turns, about five seconds of
        // real sleep; callers assert next, so a timeout shows as a failed assertion rather than a
        // hang.
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0
                && observer.completions() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turns an interruption into an unchecked failure, so the helper needs no throws
                // clause.
                throw new IllegalStateException(e);
            }
        }
        // One more drain after the loop, so tasks posted as the last event arrived run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    /** Runs the engine's clock in steps, letting the store's background work catch up after each. */
    static void runEngine(Duration duration) {
        for (int step = 0; step < 10; step++) {
            // For example, 5 s becomes ten idleFor(500 ms) steps, each followed by about 300 ms of
            // settling.
            shadowOf(Looper.getMainLooper()).idleFor(duration.dividedBy(10));
            settle();
        }
    }

    static void settle() {
        // The condition never holds, so this always runs the full 30 turns, about 300 ms.
        settleUntil(() -> false, 30);
    }

    /** Lets background work settle until the condition holds, for at most the given number of 10 ms turns. */
    static void settleUntil(java.util.function.BooleanSupplier condition, int turns) {
        // The condition is checked before each turn, so one that already holds returns at once
        // without pumping.
        for (int i = 0; i < turns && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static DownloadAssetMetadata metadata(String contentId) {
        return metadata(contentId, "");
    }

    /** A film's metadata in its readers' names (title holds the content id, seriesId the classification). */
    static DownloadAssetMetadata metadata(String contentId, String classification) {
        // Apart from the id, every film is the same: 512 MB, with content id "prog-" plus the id,
        // so "a1" gives "prog-a1" and the subtitle "The Film a1".
        return DownloadAssetMetadata.builder()
                .title(contentId)
                .subtitle("The Film " + contentId)
                .posterUrl("")
                .contentId("prog-" + contentId)
                .seriesId(classification)
                .seasonName("")
                .sizeMb(512.0)
                .maxBitrate(0)
                .width(0)
                .seasonNumber(0)
                .episodeNumber(0)
                .createdAt(0L)
                .ratingCode("")
                .cast("")
                .director("")
                .releaseDate("")
                .providerName("")
                .imageUrl("")
                .genre("")
                .synopsis("")
                .build();
    }

    /**
     * The class holds only static helpers, so the private constructor keeps it from being
     * instantiated.
     */
    private DownloadTestRig() {
    }
}
