package com.selnelix.view.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.image.glide.GlideImageLoader;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.react.CustomReactAppCompatActivity;

import eu.sky.atlas.prod.es.R;
import timber.log.Timber;

/**
 * Base of the app's full-screen native activities, and the binding adapters that the layouts'
 * bindings call: image loading, visibility and labels.
 */
public abstract class BindingAdapterActivity extends CustomReactAppCompatActivity {

    /**
     * Records a page event of this screen, such as "Viewing".
     */
    protected void trackPageEvent(String event) {
        Timber.i("Page event %s: %s", getClass().getSimpleName(), event);
    }

    /**
     * Hides the system bars for a full-screen layout unless the layout is a legacy one.
     */
    protected void updateSystemUiVisibility() {
        if (usesLegacyLayout()) {
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    protected void lockLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Legacy layouts keep the system bars.
     */
    protected boolean usesLegacyLayout() {
        return true;
    }

    /**
     * Loads the image at url into the view, showing the placeholder (a drawable id, 0 for none)
     * meanwhile. A height above 0 sets the view's height; a maxSize above 0 bounds its width and
     * height.
     */
    public static void loadImage(ImageView view, String url, int placeholder, float height, float maxSize) {
        if (height > 0 && view.getLayoutParams() != null) {
            view.getLayoutParams().height = (int) height;
        }
        if (maxSize > 0) {
            view.setAdjustViewBounds(true);
            view.setMaxWidth((int) maxSize);
            view.setMaxHeight((int) maxSize);
        }
        GlideImageLoader loader = new GlideImageLoader();
        if (placeholder != 0) {
            loader.setPlaceHolder(ContextCompat.getDrawable(view.getContext(), placeholder));
        }
        if (url == null || url.trim().isEmpty()) {
            if (placeholder == 0) {
                view.setImageDrawable(null);
                return;
            }
            url = "";
        }
        final String source = url;
        loader.loadImage(source, view).subscribe(() -> { }, e -> Timber.d("Image not loaded: %s", source));
    }

    /** Loads a hero card's image; the card's position in the grid is kept on the view. */
    public static void loadHeroImage(ImageView view, String url, int position) {
        view.setTag(R.id.hero_position, position);
        loadImage(view, url, 0, 0, 0);
    }

    /** Shows the view only while it has text to show. */
    public static void updateVisibility(View view, String text) {
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setProgressVisible(ProgressBar view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows a label given as a [key, fallback text] pair. */
    public static void setTextFromArray(TextView view, String[] keyValuePair) {
        if (keyValuePair == null || keyValuePair.length == 0) {
            view.setText(null);
            return;
        }
        view.setText(keyValuePair[keyValuePair.length > 1 ? 1 : 0]);
    }

    /** Keeps the programme a tile shows on its root, for whoever handles the tile. */
    public static void bindWatchLiveItem(View view, WatchLiveItem item) {
        view.setTag(R.id.watch_live_item, item);
    }
}
