/*
 * Hosts the preparation fragment in a FrameLayout built in code and given a generated id. The
 * intent's extras become the fragment's arguments, so the fragment reads the video under
 * EXTRA_VIDEO_METADATA, the key createIntent writes.
 */
package com.selnelix.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selnelix.player.model.VideoMetaData;

/**
 * Prepares local playback of a video (PlayBackPreparationFragment) before the player opens; the
 * video comes in the intent.
 */
public class PlayBackPreparationActivity extends AppCompatActivity {

    public static final String EXTRA_VIDEO_METADATA = "videoMetaData";

    public static Intent createIntent(Activity activity, VideoMetaData videoMetaData) {
        return new Intent(activity, PlayBackPreparationActivity.class).putExtra(EXTRA_VIDEO_METADATA, videoMetaData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores its own fragments, and adding another here would stack a second one.
        if (savedInstanceState == null) {
            PlayBackPreparationFragment fragment = new PlayBackPreparationFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitNow adds the fragment synchronously, so it is attached before onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        }
    }
}
