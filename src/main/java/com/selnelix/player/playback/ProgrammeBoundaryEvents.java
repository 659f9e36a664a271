package com.selnelix.player.playback;

import android.app.Activity;
import android.text.TextUtils;

import com.selnelix.player.PlayerCallbacks;
import com.selnelix.player.model.BoundaryEvent;

/**
 * A new programme with a rating begins on the live channel: the player screen's parental PIN
 * screen is asked for with that rating, as the linear PIN prompt is.
 */
public class ProgrammeBoundaryEvents implements BoundaryContract.BoundaryEvents {

    private final Activity activity;

    public ProgrammeBoundaryEvents(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgrammeBoundary(BoundaryEvent event) {
        String rating = event.getProgrammeRating();
        if (!TextUtils.isEmpty(rating) && activity instanceof PlayerCallbacks && !activity.isFinishing()) {
            ((PlayerCallbacks) activity).showParentalPinScreen(rating);
        }
    }
}
