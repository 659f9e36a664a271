package com.selnelix.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

/**
 * General utilities for views
 */
public class ViewUtils {

    /**
     * Determines whether or not a touch event occurred inside the bounds of a UI element
     * @param view The UI element being measured
     * @param event The event that should be checked
     * @return true if the event was in the view's bounds
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        Rect bounds = getScreenBounds(view);
        // Raw coordinates are relative to the screen, matching getScreenBounds; getX/getY would be
        // relative to the view. Fractions are truncated.
        Point touchPoint = new Point((int) event.getRawX(), (int) event.getRawY());
        return bounds.contains(touchPoint.x, touchPoint.y);
    }

    /**
     * Rect.contains excludes right and bottom, so a touch at x == left + width counts as outside.
     */
    public static Rect getScreenBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return new Rect(
            location[0],
            location[1],
            location[0] + view.getWidth(),
            location[1] + view.getHeight()
        );
    }

    public static int getStatusBarHeight(Resources resources) {
        int heightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, which gives a height of 0.
        return heightId > 0 ? resources.getDimensionPixelSize(heightId) : 0;
    }

    /**
     * Converts density-independent pixels to pixels by interpreting the dp as the number of pixels on a 160-dpi screen
     * @param dp the number of dp pixels
     * @return pixels
     */
    public static int dpToPx(int dp) {
        // Uses system resources, so the density is the device's own. At 480 dpi the factor is
        // 480/160 = 3, so 10 dp gives 30 px. At 240 dpi, 3 dp is 4.5, which rounds to 5.
        Resources resources = Resources.getSystem();
        float dpi = resources.getDisplayMetrics().densityDpi;
        float dpPerLogicalDensity = dpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * dpPerLogicalDensity);
    }

    public static Point getScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Point(location[0], location[1]);
    }

    /**
     * Tints the view's background: selectedColor while it is selected, focused or pressed,
     * defaultColor otherwise.
     */
    public static void applyButtonColors(View view, int selectedColor, int defaultColor, Context context) {
        int[][] states = {{android.R.attr.state_selected}, {android.R.attr.state_focused}, {android.R.attr.state_pressed}, {}};
        int[] colors = {selectedColor, selectedColor, selectedColor, defaultColor};
        view.setBackgroundTintList(new ColorStateList(states, colors));
    }
}
