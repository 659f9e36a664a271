/*
 * A plain JUnit test, run without Robolectric, that drives PlayPauseToggle through a recording
 * DeletionChecker and checks the exact sequence of playback calls the toggle makes.
 */
package com.selnelix.downloads;

import com.selnelix.contract.PlaybackToggleContract;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class PlayPauseToggleTest {

    @Test
    public void togglePlaysThenPausesAndEditStopsOnlyWhenPlaying() {
        List<String> calls = new ArrayList<>();
        // Each checker method only appends its own name, so the list holds every call the toggle
        // makes, in order.
        PlayPauseToggle toggle = new PlayPauseToggle(new PlaybackToggleContract.DeletionChecker() {
            @Override public void play() { calls.add("play"); }
            @Override public void pause() { calls.add("pause"); }
            @Override public void stop() { calls.add("stop"); }
            @Override public void resume() { calls.add("resume"); }
        });

        toggle.hasCancelled();
        toggle.hasCancelled();
        toggle.edit();
        toggle.hasCancelled();
        toggle.edit();
        toggle.hasCancelled();

        // Six toggle calls give seven entries, so the list fixes both the order and the steps that
        // make more than one call.
        assertEquals(asList("play", "pause", "resume", "play", "pause", "stop", "play"), calls);
    }
}
