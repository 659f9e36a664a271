/*
 * Builds the advert overlay in code: a top row with the break position and the remaining time, and
 * a bottom row with a learn-more link and the skip text, all styled by addText. The advert add-on
 * drives it through the AdvertView calls. clear resets every field and hides the whole overlay,
 * and it runs at the end of the constructor so the overlay starts hidden. A learn-more tap first
 * tells the registered loader about the click, then hands the stored click-through URL to the
 * overlay listener.
 */
package com.sky.playerframework.player.addons.adverts.core;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.sky.atlas.prod.es.R;

/**
 * The advert overlay drawn over the player: the advert's place in the break and the time left at
 * the top, the skip countdown or button and the click-through link at the bottom. Hidden until an
 * advert shows.
 */
public class BaseAdvertOverlayView extends FrameLayout implements AdvertView {

    private final OverlayListener overlayListener;
    private final TextView positionView;
    private final TextView remainingView;
    private final TextView skipView;
    private final TextView learnMoreView;
    /**
     * Set by setOnClickAdvertListener. Learn-more taps made before then reach only the overlay
     * listener.
     */
    private AdvertLoader advertLoader;
    /**
     * While this is null the learn-more link stays hidden. It is set by setClickThroughUrl and
     * reset by clear.
     */
    private String clickThroughUrl;

    public BaseAdvertOverlayView(Context context, Typeface timelineTypeFace, OverlayListener overlayListener) {
        super(context);
        this.overlayListener = overlayListener;
        LinearLayout top = new LinearLayout(context);
        top.setBackgroundColor(getResources().getColor(R.color.advert_overlay_background));
        positionView = addText(top, timelineTypeFace, R.id.advert_position);
        remainingView = addText(top, timelineTypeFace, R.id.advert_remaining);
        addView(top, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        LinearLayout bottom = new LinearLayout(context);
        learnMoreView = addText(bottom, timelineTypeFace, R.id.advert_learn_more);
        learnMoreView.setText(R.string.advert_learn_more);
        learnMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advertLoader != null) {
                    advertLoader.onAdvertClicked();
                }
                // The URL is passed on only when one is set, but the loader is told about the
                // click even without one.
                if (BaseAdvertOverlayView.this.overlayListener != null && clickThroughUrl != null) {
                    BaseAdvertOverlayView.this.overlayListener.onAdvertClickThrough(clickThroughUrl);
                }
            }
        });
        skipView = addText(bottom, timelineTypeFace, R.id.advert_skip);
        addView(bottom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        clear();
    }

    private TextView addText(LinearLayout parent, Typeface typeface, int id) {
        TextView text = new TextView(getContext());
        text.setId(id);
        text.setTextColor(getResources().getColor(R.color.advert_overlay_text));
        if (typeface != null) {
            text.setTypeface(typeface);
        }
        // The padding is given in pixels, not density-independent units.
        text.setPadding(16, 8, 16, 8);
        parent.addView(text);
        return text;
    }

    @Override
    public void setOnClickAdvertListener(AdvertLoader advertLoader) {
        this.advertLoader = advertLoader;
    }

    @Override
    public void setConfigData(AdvertConfig config) {
        // The overlay looks the same whatever the provider's settings.
    }

    @Override
    public void clear() {
        clickThroughUrl = null;
        positionView.setText(null);
        remainingView.setText(null);
        skipView.setVisibility(GONE);
        skipView.setOnClickListener(null);
        learnMoreView.setVisibility(GONE);
        setVisibility(GONE);
    }

    @Override
    public void showAdvertOverlay(boolean show) {
        // Unlike clear, hiding keeps the texts, the URL and the skip state, so showing the overlay
        // again restores them.
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
        learnMoreView.setVisibility(clickThroughUrl != null ? VISIBLE : GONE);
    }

    @Override
    public void hideSkipButton() {
        skipView.setVisibility(GONE);
    }

    @Override
    public void showSkipButton(OnClickListener onSkip) {
        // Turns the skip text into a tappable button that calls onSkip, replacing any countdown
        // shown before.
        skipView.setText(R.string.advert_skip);
        skipView.setOnClickListener(onSkip);
        skipView.setVisibility(VISIBLE);
    }

    @Override
    public void setSkipCountdown(long seconds) {
        // The seconds are narrowed to int for the format string, and any skip listener set by
        // showSkipButton is removed, so the countdown cannot be tapped.
        skipView.setText(getResources().getString(R.string.advert_skip_countdown, (int) seconds));
        skipView.setOnClickListener(null);
        skipView.setVisibility(VISIBLE);
    }

    @Override
    public void onPostRollSkipped() {
        clear();
    }

    @Override
    public void setRemainingTime(int seconds) {
        // Splits the seconds into minutes and seconds for the format: 95 seconds is passed as 1
        // and 35.
        remainingView.setText(getResources().getString(R.string.advert_remaining, seconds / 60, seconds % 60));
    }

    @Override
    public void setAdvertPosition(int position, int count) {
        positionView.setText(getResources().getString(R.string.advert_position, position, count));
    }

    @Override
    public void setAdvertClickable(boolean clickable) {
        // The link appears only when clicks are allowed and a URL is known. For example, clickable
        // with no URL keeps the link hidden.
        learnMoreView.setVisibility(clickable && clickThroughUrl != null ? VISIBLE : GONE);
        if (clickable) {
            // Making the advert clickable also shows the overlay, but passing false leaves the
            // overlay's visibility as it was.
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStreamFailover() {
        clear();
    }
}
