/*
 * Shows the Cast framework's introductory overlay pointing at the cast control. It anchors to a
 * visible menu item, or else to a media route button once a route is available. showIntroOverlay
 * picks the anchor and posts the work to the handler, and the posted task builds, shows and, for
 * menu items, restyles the overlay's header text. The overlay field is the only shared state: it
 * is set when an overlay is shown, cleared by the dismiss listener, and read by isOverlayShowing
 * to block a second overlay.
 */
package com.selnelix.cast.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.selnelix.corecomponents.util.FontLoader;
import com.selnelix.provider.ReactServices;

import eu.sky.atlas.prod.es.R;

public class CastIntroOverlay {

    /**
     * The public constructor creates this on the calling thread's Looper, so that constructor must
     * run on a thread that has one, normally the main thread.
     */
    private Handler handler;
    /**
     * Null until an overlay is built, and null again after it is dismissed.
     */
    private IntroductoryOverlay overlay;

    public CastIntroOverlay() {
        this(new Handler());
    }

    private CastIntroOverlay(Handler handler) {
        this.handler = handler;
    }

    public void showIntroOverlay(Activity activity, MenuItem menuItem, MediaRouteButton mediaRouteButton) {
        if (isOverlayShowing()) {
            return;
        }

        // A visible menu item wins. The route button is used only when a route matching its
        // selector is currently available, so the overlay never points at a button with nothing to
        // cast to. With neither anchor, nothing is shown.
        if (menuItem != null && menuItem.isVisible()) {
            handler.post(() -> showOverlayForMenuItem(menuItem, activity));
        } else if (mediaRouteButton != null && MediaRouter.getInstance(activity.getApplicationContext()).isRouteAvailable(mediaRouteButton.getRouteSelector(), 0)) {
            handler.post(() -> showOverlayForButton(mediaRouteButton, activity));
        }
    }

    public boolean isOverlayShowing() {
        // Counts only an overlay object that is itself a View and is currently shown; any other
        // implementation reports false.
        return overlay != null && overlay instanceof View && ((View) overlay).isShown();
    }

    private void showOverlayForMenuItem(MenuItem menuItem, Activity activity) {
        overlay = buildOverlayForMenuItem(menuItem, activity);
        overlay.show();
        if (overlay instanceof View) {
            View viewById = ((View) overlay).findViewById(R.id.cast_featurehighlight_help_text_header_view);
            if (viewById != null && viewById instanceof TextView) {
                styleOverlayText((TextView) viewById);
            }
        }
    }

    private void showOverlayForButton(MediaRouteButton mediaRouteButton, Activity activity) {
        overlay = buildOverlayForButton(mediaRouteButton, activity);
        overlay.show();
    }

    private void styleOverlayText(TextView textView) {
        String typeface = textView.getResources().getString(R.string.font_regular);
        Typeface fontTypeface = FontLoader.getInstance().loadFont(typeface, textView.getContext());
        textView.setTypeface(fontTypeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                textView.getResources().getDimension(R.dimen.cast_intro_overlay_text_size));
        textView.setText(textView.getText());
    }

    private IntroductoryOverlay buildOverlayForMenuItem(MenuItem menuItem, Activity activity) {
        IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(activity, menuItem);
        return buildOverlay(builder, activity);
    }

    private IntroductoryOverlay buildOverlayForButton(MediaRouteButton mediaRouteButton, Activity activity) {
        IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(activity, mediaRouteButton);
        return buildOverlay(builder, activity);
    }

    private IntroductoryOverlay buildOverlay(IntroductoryOverlay.Builder builder, Activity activity) {
        String nowtvString = activity.getResources().getString(R.string.chromecast_introdution_overlay);
        // setSingleTime asks the framework to show this overlay only once, and the dismiss
        // listener routes back to dismissOverlay so the field gets cleared.
        return builder
                .setOverlayColor(R.color.cast_intro_background)
                .setTitleText(ReactServices.getLocaliser().getLabelOrKey(nowtvString))
                .setSingleTime()
                .setOnOverlayDismissedListener(this::dismissOverlay)
                .build();
    }

    private void dismissOverlay() {
        // Called when the overlay is dismissed
        overlay.remove();
        // Clearing the reference makes isOverlayShowing return false and lets a later
        // showIntroOverlay call build a fresh overlay.
        overlay = null;
    }

}
