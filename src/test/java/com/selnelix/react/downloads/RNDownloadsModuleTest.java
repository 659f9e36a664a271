/*
 * Drives the downloads native module the way the JS side would, under Robolectric. The test clears
 * stored assets and the downloads Realm, sets the entitlement and activation flags, starts a
 * download and lets five seconds of main-looper time pass. It then lists the downloads and checks
 * the first entry's id, title and status. The two helpers turn each promise into a value the test
 * can check: call wraps a method in a PromiseImpl whose resolve and reject both store their first
 * argument, and await pumps the main looper until that value appears.
 */
package com.selnelix.react.downloads;

import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.nds.vgdrm.api.generic.VGDrmFactory;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadEngine;
import com.sky.sps.client.SpsLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RNDownloadsModuleTest {

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, so it gives up
     * after about 5 s and returns null. A promise settled with null also reads as no answer.
     */
    private static Object await(AtomicReference<Object> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    private static AtomicReference<Object> call(java.util.function.Consumer<PromiseImpl> method) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Resolve and reject write to the same reference, so a rejection is not told apart from a
        // resolution here. Only the assertions on the returned value catch it.
        method.accept(new PromiseImpl(args -> answer.set(args[0]), args -> answer.set(args[0])));
        return answer;
    }

    @Test
    public void startedDownloadIsListedToJsWithItsState() throws Exception {
        SideloadEngine.getInstance().deleteAllAssets();
        // Starting from an empty store lets getDownloads(false) put this test's asset at index 0.
        Realm.deleteAll(new RealmConfiguration.Builder().name("downloads.realm").build());
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "downloadsEntitled", true);
        com.selnelix.StandIns.set(VGDrmFactory.getInstance(), "activated", true);
        RNDownloadsModule module = new RNDownloadsModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        WritableMap asset = Arguments.createMap();
        asset.putString("contentId", "js-film");
        asset.putString("title", "JS Film");

        assertEquals(true, await(call(p -> module.startDownload(asset, p))));
        // Moves the main looper's clock on by five seconds so delayed work posted for the download
        // can run before the status is expected to read COMPLETED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ReadableMap list = (ReadableMap) await(call(p -> module.getDownloads(false, p)));

        ReadableMap first = list.getArray("downloads").getMap(0);
        assertEquals("js-film", first.getString("contentId"));
        assertEquals("JS Film", first.getString("title"));
        assertEquals("COMPLETED", first.getString("status"));
    }
}
