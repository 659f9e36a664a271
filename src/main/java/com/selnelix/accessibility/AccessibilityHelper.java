package com.selnelix.accessibility;

import android.view.View;

/**
 * Gives the player's controls the text that accessibility services read out.
 */
public class AccessibilityHelper {

    public void setContentDescription(View view, String description) {
        view.setContentDescription(description);
    }
}
