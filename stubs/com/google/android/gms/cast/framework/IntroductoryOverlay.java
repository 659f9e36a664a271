// Stand-in for the Google Cast SDK (not served by the registry): a one-time full-screen hint over the
// cast button; a tap dismisses it.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;

public interface IntroductoryOverlay {

    void show();

    void remove();

    interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    class Builder {

        private final Activity activity;
        private int overlayColorRes;
        private String titleText;
        private boolean singleTime;
        private OnOverlayDismissedListener listener;

        /**
         * The menu item is ignored, so the overlay covers the whole window with no highlight on
         * the cast button, which the SDK's overlay points out.
         */
        public Builder(Activity activity, MenuItem menuItem) {
            this.activity = activity;
        }

        /**
         * The button is ignored here as well.
         */
        public Builder(Activity activity, MediaRouteButton mediaRouteButton) {
            this.activity = activity;
        }

        public Builder setOverlayColor(int colorResId) {
            this.overlayColorRes = colorResId;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSingleTime() {
            this.singleTime = true;
            return this;
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            this.listener = listener;
            return this;
        }

        public IntroductoryOverlay build() {
            return new OverlayView(activity, overlayColorRes, titleText, singleTime, listener);
        }
    }

    final class OverlayView extends FrameLayout implements IntroductoryOverlay {

        private static final String PREFS = "cast_intro_overlay";
        private static final String KEY_SHOWN = "shown";

        private final Activity activity;
        private final boolean singleTime;

        OverlayView(Activity activity, int colorRes, String title, boolean singleTime, OnOverlayDismissedListener listener) {
            super(activity);
            this.activity = activity;
            this.singleTime = singleTime;
            if (colorRes != 0) {
                setBackgroundColor(ContextCompat.getColor(activity, colorRes));
            }
            TextView header = new TextView(activity);
            int headerId = activity.getResources().getIdentifier("cast_featurehighlight_help_text_header_view", "id", activity.getPackageName());
            if (headerId != 0) {
                header.setId(headerId);
            }
            header.setText(title);
            addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setClickable(true);
            setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOverlayDismissed();
                } else {
                    remove();
                }
            });
        }

        @Override
        public void show() {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (singleTime && prefs.getBoolean(KEY_SHOWN, false)) {
                return;
            }
            prefs.edit().putBoolean(KEY_SHOWN, true).apply();
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public void remove() {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }
}
