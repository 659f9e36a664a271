package com.selnelix.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.selnelix.uikit.resources.R;

/**
 * Progress bar view that can be customised by a span colour instead of requiring the definition of a
 * ProgressBar drawable.
 * <p>
 * The span colour will be applied to a ClipDrawable used as the ProgressBar progress layer. A lightened
 * version of the span colour will be applied to the bar background.
 * <p>
 * If the current progress drawable is not a layer drawable, the progress drawable/background
 * defaults to <code>R.drawable.nba_progress_bar_drawable</code>
 */
public class ThemedProgressBar extends ProgressBar {

    public ThemedProgressBar(final Context context) {
        super(context);
    }

    public ThemedProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemedProgressBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThemedProgressBar(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets the colour used by the progress bar, styling it to match this
     * colour
     *
     * @param spanColor The colour to apply to the progress bar
     */
    public void setBarTheme(final int spanColor) {
        // Background colour is the span colour lightened halfway towards white
        final int backgroundColor = lightenColor(spanColor, 0.5f);
        applyBarColors(backgroundColor, spanColor);
    }

    /**
     * Sets the colour used by the progress bar, styling it to match this colour
     *
     * @param backgroundColor The colour to apply to the progress bar background
     * @param foregroundColor The colour to apply to the progress bar foreground
     */
    public void applyBarColors(final int backgroundColor, final int foregroundColor) {
        final LayerDrawable progressDrawable = buildLayerDrawable(backgroundColor, foregroundColor);
        // An existing layer drawable comes back from getProgressDrawable, so repeated calls
        // recolour it in place rather than stacking layers.
        if (progressDrawable == getProgressDrawable()) {
            // Setting the same drawable is ignored, so clear it first to have the new layers
            // take the current progress level.
            setProgressDrawable(null);
        }
        setProgressDrawable(progressDrawable);
    }

    /**
     * Builds an overriding layer drawable for display on the progress bar.
     * Existing drawable is supplied when available. The existing background
     * will have its drawable replaced with a supplied background colour. The
     * progress colour is applied as a clip drawable.
     * @param backgroundColor The colour to use for the progress bar background
     * @param progressColor   The colour to use for the progress indicator (based on progress amount)
     * @return A layer drawable to be set as the progress drawable source.
     */
    private LayerDrawable buildLayerDrawable(final int backgroundColor, final int progressColor) {
        Drawable backdrop = getProgressDrawable();
        final LayerDrawable layerDrawable;
        // An existing layer drawable is reused and its layers are replaced. Any other drawable is
        // set aside for the default resource.
        if (backdrop != null && backdrop instanceof LayerDrawable) {
            layerDrawable = (LayerDrawable) backdrop;
        } else {
            // setDrawableByLayerId changes nothing when a layer id is missing, so this resource
            // needs background and progress ids.
            layerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.nba_progress_bar_drawable);
        }

        final Drawable drawableBackdrop = createBackgroundDrawable(backgroundColor);
        final Drawable drawableProgress = createBackgroundDrawable(progressColor);
        layerDrawable.setDrawableByLayerId(android.R.id.background, drawableBackdrop);
        // ProgressBar sets the progress layer's level from the current progress, and the clip
        // shows that fraction of the fill.
        layerDrawable.setDrawableByLayerId(android.R.id.progress, createClipDrawable(drawableProgress));

        return layerDrawable;
    }

    private GradientDrawable createBackgroundDrawable(final int color) {
        final GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(color);
        return backgroundDrawable;
    }

    private  ClipDrawable createClipDrawable(final Drawable drawable) {
        // Clipping horizontally from the left makes the bar fill left to right.
        return new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    /**
     * Moves each RGB channel towards white by toAlpha: 0 keeps the colour and 1 gives white.
     * Results are truncated, not rounded.
     */
    private static int lightenColor(int colorToDarken, float toAlpha) {
        int red = Color.red(colorToDarken);
        int green = Color.green(colorToDarken);
        int blue = Color.blue(colorToDarken);

        float ratio = 1 - toAlpha;
        // This equals red*(1-t) + 255*t. For example, 200 with t=0.5 gives 227.5, truncated to
        // 227.
        red = (int) ((red * ratio / 255 + toAlpha) * 255);
        green = (int) ((green * ratio / 255 + toAlpha) * 255);
        blue = (int) ((blue * ratio / 255 + toAlpha) * 255);

        return Color.argb(Color.alpha(colorToDarken), red, green, blue);
    }
}
