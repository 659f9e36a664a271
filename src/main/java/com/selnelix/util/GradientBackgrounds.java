/*
 * Sets a view's background to a radial gradient drawable resource whose radius matches the view's
 * larger measured side.
 */
package com.selnelix.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class GradientBackgrounds {

    private static Drawable createRadialBackground(Context context, int measuredWidth, int measuredHeight, int gradientId) {
        // For example, a 300 by 200 view gets a radius of 300.
        int radius = (measuredWidth > measuredHeight) ? measuredWidth : measuredHeight;
        // An unmeasured view reports 0 for both sides, so the radius is raised to 1 to keep it
        // positive.
        if (radius == 0) {
            radius = 1;
        }
        return createRadialGradient(context, radius, gradientId);
    }

    private static GradientDrawable createRadialGradient(Context context, int radius, int gradientId) {
        // The resource must inflate to a GradientDrawable or this cast throws.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, gradientId);
        // Mutating first keeps the radius change from reaching other drawables loaded from the
        // same resource.
        gradientDrawable.mutate();
        gradientDrawable.setGradientRadius(radius);
        return gradientDrawable;
    }

    public static void applyRadialBackground(View view, int gradientId) {
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.setBackground(createRadialBackground(view.getContext(), measuredWidth, measuredHeight, gradientId));
    }
}
