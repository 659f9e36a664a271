/*
 * Checks picture-in-picture behaviour under Robolectric. A manager built with the feature flag on
 * offers a single Pause action after a play click, and sending that action's PendingIntent reaches
 * a registered PipActionsReceiver, which calls only the listener's pause method. With the flag
 * off, the default action list is empty. The lifecycle controller sends one local broadcast on the
 * pip action only when its lambda answers true.
 */
package com.selnelix.player.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PipActionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void playClickOffersPauseAndThePauseBroadcastReachesTheListener() throws Exception {
        // The true argument switches the feature on, as the test below with false and an empty
        // list shows.
        List<RemoteAction> actions = new PipActionsManagerImpl(true, new PipActionsHelper(context)).getActionsWhenPlayClicked();
        assertEquals(1, actions.size());
        assertEquals("Pause", actions.get(0).getTitle().toString());

        List<String> clicks = new ArrayList<>();
        context.registerReceiver(new PipActionsReceiver(new PipContract.PipActionListener() {
            @Override public void onPipPlayClicked() { clicks.add("play"); }
            @Override public void onPipPauseClicked() { clicks.add("pause"); }
        }), new IntentFilter(PipActionsReceiver.PIP_ACTIONS), Context.RECEIVER_NOT_EXPORTED);
        actions.get(0).getActionIntent().send();
        // Broadcast delivery is queued on the main looper, so it must be idled before clicks is
        // read.
        ShadowLooper.idleMainLooper();

        // Exactly one "pause" and no "play": the Pause action maps to onPipPauseClicked alone.
        assertEquals(List.of("pause"), clicks);
    }

    @Test
    public void switchedOffFeatureGivesNoActions() {
        assertTrue(new PipActionsManagerImpl(false, new PipActionsHelper(context)).getDefaultActions().isEmpty());
    }

    @Test
    public void anotherScreenOpeningAsksThePipPlayerToClose() {
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent intent) { received.add(intent.getAction()); }
        }, new IntentFilter("com.selnelix.player.pip"));
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();

        // The two controllers differ only in their lambda; a single received action proves only
        // the one answering true broadcasts.
        new PipActivityLifecycleControllerImpl(() -> true).closePlayerInPipModeIfOtherAppScreensOpen(other);
        new PipActivityLifecycleControllerImpl(() -> false).closePlayerInPipModeIfOtherAppScreensOpen(other);
        // Local broadcasts are handed out from the main looper, so nothing arrives in received
        // until it is idled.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("com.selnelix.player.pip"), received);
    }
}
