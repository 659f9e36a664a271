/*
 * Shows the end-of-playback screen: an image, a message with a tappable area, an age rating badge
 * and a play button. Every constructor calls initViews, so the view fields are set before any
 * setter runs. The overlay contract methods fill these views, and a tap on the click area goes to
 * the registered listener.
 */
package com.selnelix.libs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.libs.presentation.player.overlay.PlaybackOverlayContract;
import com.selnelix.libs.util.ColorUtils;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;
import com.selnelix.uikit.resources.R;

/**
 * Playback end video overlay
 */
public class PlaybackEndVideoOverlay extends FrameLayout implements PlaybackOverlayContract.OverlayView {

    /**
     * Fired by a tap on the click area, not on the play button view itself.
     */
    public interface PlayButtonListener {

        void onPlayButtonClick();

    }

    private NowTvImageView image;
    private TextView messageText;
    private ImageView playButton;
    private View clickArea;
    private AgeRatingBadge ageRating;
    /**
     * May be null, and taps are then ignored.
     */
    private PlayButtonListener listener;

    public PlaybackEndVideoOverlay(Context context) {
        super(context);
        initViews(context);
    }

    public PlaybackEndVideoOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlaybackEndVideoOverlay(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public PlaybackEndVideoOverlay(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public void setPlaybackEndOverlayListener(final PlayButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageUrl(final String imageUrl) {
        image.setImageURI(imageUrl);
    }

    @Override
    public void showMessage(final String message) {
        messageText.setText(message);
        // Showing a message also shows the click area, so taps are only possible while a message
        // is shown. hideMessage hides only the click area and leaves the text as it is.
        clickArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMessage() {
        clickArea.setVisibility(View.GONE);
    }

    private void initViews(final Context context) {
        // With this overlay as the root, inflate returns the overlay itself, so the lookups below
        // search its new children.
        final View view = LayoutInflater.from(context).inflate(R.layout.nba_playback_end_video_overlay, this);

        image = (NowTvImageView) view.findViewById(R.id.player_playback_end_image);
        messageText = (TextView) view.findViewById(R.id.player_playback_end_text);
        ageRating = (AgeRatingBadge) view.findViewById(R.id.age_rating);
        playButton = (ImageView) view.findViewById(R.id.player_playback_end_play_button);
        clickArea = view.findViewById(R.id.player_playback_end_click_area);

        // The listener is read at tap time, so one set after construction still receives taps.
        clickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onPlayButtonClick();
                }
            }
        });
    }

    /**
     * Colours the play button with the given colour and marks it as selected.
     *
     * @param color The colour to apply to the play button
     */
    public void setPlaybackEndButtonColor(final int color) {

        ColorUtils.setButtonColors(playButton, color, color, getContext());
        playButton.setSelected(true);

    }

    @Override
    public void setAgeRating(final AgeRatingModel ageRatingModel, final String s) {
        // The model is set before the text. Setting the model rechecks visibility with the old
        // text, then setText triggers onTextChanged, which rechecks with the new text, so the
        // badge ends up in the state for s.
        ageRating.setAgeRatingBadgeModel(ageRatingModel);
        ageRating.setText(s);
    }
}
