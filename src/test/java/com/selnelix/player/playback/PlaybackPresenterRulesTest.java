/*
 * Checks the player screen presenter's ad-break rules, with every collaborator replaced by a
 * recording Proxy that logs method names into one shared list. Starting a 30-second break sets the
 * in-break state and makes the presenter post countdown updates on the main looper. Ending the
 * break clears the state and stops those updates, and setting PLAYING afterwards leads to a
 * showControls call. Time moves only through idleFor on the paused main looper, so tick counts
 * follow the virtual clock, not wall time.
 */
package com.selnelix.player.playback;

import android.os.Looper;

import com.selnelix.libs.presentation.player.overlay.PlaybackOverlayContract;
import com.selnelix.player.ads.AdsContract;
import com.selnelix.player.model.PlayState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaybackPresenterRulesTest {

    /**
     * Shared by every proxy made by recording, so calls from view, ads controller, overlay host
     * and controls are interleaved here in call order.
     */
    private final List<String> calls = new ArrayList<>();

    /** Records each call by name; answers the app context for getContext and defaults otherwise. */
    @SuppressWarnings("unchecked")
    private <T> T recording(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            Class<?> r = method.getReturnType();
            if (method.getName().equals("getContext")) {
                return RuntimeEnvironment.getApplication();
            }
            // Primitive results get zero or false, because returning null for a boolean, int, long
            // or float method would throw on unboxing; all other return types get null.
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : null;
        });
    }

    @Test
    public void adBreakEndClearsTheBreakAndTheCountdownTicksOncePerSecond() {
        PlaybackPresenter presenter = new PlayerScreenPresenter(recording(PlayerContract.PlayerView.class), recording(AdsContract.AdsController.class),
                recording(PlaybackOverlayContract.Host.class), recording(PlayerContract.PlayerControls.class), null, null, false);

        presenter.onAdvertBreakStart(30_000L);
        assertTrue(presenter.isInAdBreak());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int ticks = Collections.frequency(calls, "updateCountdown");
        // Three virtual seconds at one tick per second give about three; the 3 to 5 range
        // tolerates ticks at both edges of the window rather than fixing an exact count.
        assertTrue("ticks: " + ticks, ticks >= 3 && ticks <= 5);

        presenter.onAdvertBreakEnd();
        assertFalse(presenter.isInAdBreak());
        presenter.setPlayerStatus(PlayState.PLAYING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Five further virtual seconds add no updateCountdown call, so the countdown stopped at
        // onAdvertBreakEnd.
        assertEquals(ticks, Collections.frequency(calls, "updateCountdown"));
        assertTrue(calls.contains("showControls"));
    }
}
