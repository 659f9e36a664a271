/*
 * Fills in and animates the movie details screen from calls made by a presenter. bind looks up
 * every view under the root view and colours the buttons, toolbar, progress bar and arrow from the
 * palette and colour provider, so it must run before anything else. The presenter then pushes
 * metadata through the setters, and most text setters hide their views when the value is empty.
 * Expanding the More Like This panel dims the details, shows a click-catching overlay and slides
 * the hero image down, and collapsing reverses this. The panel's layout state is saved to a Bundle
 * and kept until the next expand.
 */
package com.selnelix.pdp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.util.ButtonStyler;
import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.data.model.Programme;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;
import com.selnelix.util.ImageUtils;
import com.selnelix.util.PdpColorProvider;
import com.selnelix.view.widget.MoreLikeThisView;
import com.selnelix.view.widget.ThemedProgressBar;
import com.selnelix.view.widget.download.DownloadColors;
import com.selnelix.view.widget.download.DownloadProgressView;
import android.text.TextUtils;

import eu.sky.atlas.prod.es.R;

/**
 * Movie variant of the programme details screen. It binds the layout's views in bind, which
 * must run before any other method. It forwards taps to the presenter and dims the details while
 * the More Like This panel is open.
 */
public class MovieDetailsView implements PdpView {

    private View channelLogo;

    /**
     * Starts hidden in bind and is shown only while the content is dimmed; a tap on it reports
     * onContentClicked to the presenter.
     */
    private View overlay;

    private View detailsHeader;

    private View packshot;

    private View playIcon;

    private View pdpImage;

    private View addToMyTvButton;

    private View heroPlayContainer;

    private View buttonsContainer;

    private View detailsContainer;

    private View buttonLayout;

    private View addToMyTvLayout;

    private ImageView arrowImage;

    private TextView errorText;

    private View loadingView;

    private View loadingSpinner;

    private MoreLikeThisView moreLikeThisView;

    private View liveSpace;

    private View downloadAfterSpace;

    private View downloadSpace;

    private View movieButtonLayout;

    private TextView moreLikeThisButton;

    private CustomTextView liveStatus;

    private ThemedProgressBar progressBar;

    private DownloadProgressView downloadProgress;

    private PdpContract.PdpListener listener;

    private LinearLayout metadataLayout;

    private Context context;

    /**
     * Duration in milliseconds, read once in bind from an integer resource and shared by the dim,
     * undim and hero image animations so they run for the same time.
     */
    private int animationDuration;

    /**
     * Panel state taken from restoreState; it stays here until expandMoreLikeThis hands it to the
     * panel, and is null until a restore happens.
     */
    private Parcelable layoutState;

    private RatingBar rating;

    private CustomTextView duration;

    private CustomTextView yearOfRelease;

    private AgeRatingBadge ageRatingBadge;

    private View subtitlesAvailableIcon;

    private CustomTextView director;

    private CustomTextView directorList;

    private CustomTextView starring;

    private CustomTextView starringList;

    private CustomTextView genres;

    private CustomTextView genresList;

    /**
     * Each click listener calls the presenter saved in bind, so no click may reach these
     * views before that call.
     */
    private final View.OnClickListener onButtonsContainerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onButtonsContainerClicked();
        }
    };

    private View.OnClickListener onHeroPlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            listener.onHeroPlayClicked();
        }
    };

    private View.OnClickListener onOverlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            listener.onContentClicked();
        }
    };

    private View.OnClickListener onMoreLikeThisClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            listener.onMoreLikeThisClicked();
        }
    };

    @Override
    public void bind(Context context,
                           View rootView,
                           ColorPalette colorPalette,
                           MoreLikeThisView.MoreLikeThisListener moreLikeThisListener,
                           PdpContract.PdpListener presenter,
                           PdpColorProvider provider) {

        // Kept for later resource lookups in setLiveMetadata, loadPackshot and showProgramme.
        this.context = context;
        this.listener = presenter;

        channelLogo = rootView.findViewById(R.id.img_channel_logo);
        overlay = rootView.findViewById(R.id.overlay);
        detailsHeader = rootView.findViewById(R.id.details_movie_header);
        packshot = rootView.findViewById(R.id.img_pdp_packshot);
        playIcon = rootView.findViewById(R.id.img_play_icon);
        pdpImage = rootView.findViewById(R.id.img_pdp);
        loadingSpinner = rootView.findViewById(R.id.loading_spinner);
        errorText = (TextView) rootView.findViewById(R.id.txt_pdp_error);
        detailsContainer = rootView.findViewById(R.id.details_container);

        // The overlay stays GONE until dimContent shows it, so taps reach the details normally at
        // first.
        overlay.setOnClickListener(onOverlayClick);
        overlay.setVisibility(View.GONE);

        liveStatus = (CustomTextView) rootView.findViewById(R.id.txt_live_status);

        animationDuration = context.getResources().getInteger(R.integer.expand_animation_duration);

        heroPlayContainer = rootView.findViewById(R.id.hero_play_btn_container);
        liveSpace = rootView.findViewById(R.id.livespace);
        downloadSpace = rootView.findViewById(R.id.downloadspace);
        downloadAfterSpace = rootView.findViewById(R.id.download_after_space);
        buttonsContainer = rootView.findViewById(R.id.pdp_buttons_container);
        buttonLayout = rootView.findViewById(R.id.button_layout);
        addToMyTvLayout = rootView.findViewById(R.id.btn_add_to_my_tv);
        movieButtonLayout = rootView.findViewById(R.id.pdp_button_movie_layout);
        progressBar = (ThemedProgressBar) rootView.findViewById(R.id.progress_bar);
        arrowImage = (ImageView) rootView.findViewById(R.id.arrow);
        loadingView = rootView.findViewById(R.id.pdp_loading_view);
        loadingSpinner = rootView.findViewById(R.id.loading_spinner);
        moreLikeThisView = (MoreLikeThisView) rootView.findViewById(R.id.more_like_this_layout);
        moreLikeThisButton = (TextView) rootView.findViewById(R.id.btn_more_like_this);
        addToMyTvButton = rootView.findViewById(R.id.btn_add_to_my_tv);

        // The spinner stays visible until showProgramme or showError hides it.
        loadingSpinner.setVisibility(View.VISIBLE);

        moreLikeThisButton.setOnClickListener(onMoreLikeThisClick);
        metadataLayout = (LinearLayout) rootView.findViewById(R.id.movie_metadata);
        moreLikeThisView.setOnMoreLikeThisSelectedListener(moreLikeThisListener);
        buttonsContainer.setOnClickListener(onButtonsContainerClick);

        // The palette's primary colour is used both for the panel's list background and for the
        // arrow tint below, so the arrow matches the panel it points into.
        final int backgroundColor = colorPalette.primary();
        moreLikeThisView.setListContainerBackground(backgroundColor);

        downloadProgress = (DownloadProgressView) rootView.findViewById(R.id.icon_download_progress);

        director = (CustomTextView) rootView.findViewById(R.id.txt_director);
        directorList = (CustomTextView) rootView.findViewById(R.id.txt_director_list);

        starring = (CustomTextView) rootView.findViewById(R.id.txt_starring);
        starringList = (CustomTextView) rootView.findViewById(R.id.txt_starring_list);

        genres= (CustomTextView) rootView.findViewById(R.id.txt_genres);
        genresList = (CustomTextView) rootView.findViewById(R.id.txt_genres_list);

        rating = (RatingBar) rootView.findViewById(R.id.txt_rating);
        duration = (CustomTextView) rootView.findViewById(R.id.txt_duration);
        yearOfRelease = (CustomTextView) rootView.findViewById(R.id.txt_year_of_release);
        ageRatingBadge = (AgeRatingBadge) rootView.findViewById(R.id.age_rating);
        subtitlesAvailableIcon = rootView.findViewById(R.id.img_subtitles_available);

        // Both buttons take the same colour from the provider.
        ButtonStyler.applyColor(addToMyTvButton, provider.getButtonsColor());
        ButtonStyler.applyColor(moreLikeThisButton, provider.getButtonsColor());

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(provider.getToolbarColor());

        progressBar.applyBarColors(
                ContextCompat.getColor(context, R.color.progressbar_empty),
                provider.getProgressBarColor()
        );

        // mutate gives this wrapped drawable its own state, so tinting it does not change other
        // users of the same drawable resource.
        Drawable arrow = DrawableCompat
                .wrap(ContextCompat.getDrawable(context, R.drawable.more_like_this_arrow_dark_orange))
                .mutate();
        DrawableCompat.setTint(arrow, backgroundColor);
        arrowImage.setImageDrawable(arrow);

        heroPlayContainer.setOnClickListener(onHeroPlayClick);
    }

    @Override
    public void setPlayIconVisibility(int visibility) {
        playIcon.setVisibility(visibility);
    }

    @Override
    public void showProgramme(Programme movie, boolean shouldDimContent) {
        // The panel gets the movie before the loading views are hidden, then is told the movie has
        // loaded.
        moreLikeThisView.setMovie(movie);
        loadingView.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        moreLikeThisView.onMovieLoaded();

        // When content must start dimmed, the panel opens through expandMoreLikeThis without
        // placing the arrow, and the arrow waits for a layout pass, since the button may not have
        // a width yet.
        if (shouldDimContent) {
            expandMoreLikeThis(false, false);
            positionArrowOnLayout();
        }

        // The download indicator is optional here and takes its colours from the movie's own
        // palette, not the one given to bind.
        if (downloadProgress != null) {
            downloadProgress.setColorStrategy(
                    DownloadColors.ColorStrategyFactory
                            .create(context, movie.getColorPalette().primary()));
        }
    }

    private void positionArrowOnLayout() {
        // The listener removes itself after its first callback, so it places the arrow once per
        // registration; if the button still has no width, positionArrow registers a new one.
        moreLikeThisButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                positionArrow(arrowImage, moreLikeThisButton);
                moreLikeThisButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void expandMoreLikeThis(boolean show, boolean showArrow) {
        // Dimming comes first, so the Add to My TV button is already unclickable and the overlay
        // shown while the panel expands.
        dimContent();
        moreLikeThisView.expand(show);
        if (showArrow) {
            positionArrow(arrowImage, moreLikeThisButton);
        }
        // The hero image fades to 0.3 alpha and moves down by the panel's height; a panel 400
        // pixels tall, for example, shifts it 400 pixels, and collapseMoreLikeThis moves it back
        // to 0.
        pdpImage.animate()
                .alpha(0.3f)
                .translationY(moreLikeThisView.getMoreLikeThisViewHeight())
                .setDuration(animationDuration)
                .start();
        // Any state from restoreState is applied after each expand, so a restored scroll or
        // selection is reapplied whenever the panel opens.
        moreLikeThisView.setLayoutState(layoutState);
    }

    // Centres the arrow under the title view; waits for the next layout pass if it has no width yet.
    private void positionArrow(View arrowImage, View titleView) {
        int[] buttonLocation = new int[2];
        titleView.getLocationInWindow(buttonLocation);
        // A width of zero means the view has not been laid out yet, so the work is deferred to the
        // next global layout, which calls back into this method.
        if (titleView.getWidth() == 0) {
            positionArrowOnLayout();
        } else {
            int arrowWidth = arrowImage.getContext().getResources().getDimensionPixelSize(R.dimen.more_like_arrow_width);
            // Window x of the button minus half the arrow plus half the button centres it; a
            // button at 200 pixels, 120 wide, with a 24-pixel arrow gives 200 - 12 + 60 = 248.
            // Integer division drops the odd pixel of an odd width.
            arrowImage.setX(buttonLocation[0] - arrowWidth/2 + (titleView.getWidth() /2));
        }
    }

    @Override
    public void collapseMoreLikeThis() {
        // Reverses expandMoreLikeThis: content is undimmed, the panel collapses and the hero
        // image returns to full alpha at its original position.
        undimContent();
        moreLikeThisView.collapse();
        pdpImage.animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(animationDuration)
                .start();
    }

    private void dimContent() {

        // Clicks on the Add to My TV button are blocked while dimmed; undimContent makes it
        // clickable again.
        addToMyTvButton.setClickable(false);

        ObjectAnimator dimDetailsContainer = ObjectAnimator.ofFloat(detailsContainer, "alpha", 0.3f, 0.3f);
        ObjectAnimator dimAddToMyTvButton = ObjectAnimator.ofFloat(addToMyTvButton, "alpha", 0.3f, 0.3f);

        ObjectAnimator dimChannelLogo = ObjectAnimator.ofFloat(channelLogo, "alpha", 0.3f, 0.3f);
        ObjectAnimator dimDetailsHeader = ObjectAnimator.ofFloat(detailsHeader, "alpha", 0.3f, 0.3f);
        ObjectAnimator dimPacopshot = ObjectAnimator.ofFloat(packshot, "alpha", 0.3f, 0.3f);
        ObjectAnimator dimPlayIcon = ObjectAnimator.ofFloat(playIcon, "alpha", 0.3f, 0.3f);

        AnimatorSet animatorSet = new AnimatorSet();
        // All six views change together over animationDuration; showing the overlay afterwards
        // lets a tap anywhere on it reach onContentClicked.
        animatorSet.playTogether(dimDetailsContainer, dimAddToMyTvButton, dimChannelLogo, dimDetailsHeader, dimPacopshot, dimPlayIcon);
        animatorSet.setDuration(animationDuration).start();

        overlay.setVisibility(View.VISIBLE);
    }

    private void undimContent() {

        addToMyTvButton.setClickable(true);

        // The same six views return from 0.3 to full alpha, matching the dim level set in
        // dimContent.
        ObjectAnimator dimDetailsContainer1 = ObjectAnimator.ofFloat(detailsContainer, "alpha", 0.3f, 1f);
        ObjectAnimator dimAddToMyTvButton1 = ObjectAnimator.ofFloat(addToMyTvButton, "alpha", 0.3f, 1f);

        ObjectAnimator dimChannelLogo1 = ObjectAnimator.ofFloat(channelLogo, "alpha", 0.3f, 1f);
        ObjectAnimator dimDetailsHeader1 = ObjectAnimator.ofFloat(detailsHeader, "alpha", 0.3f, 1f);
        ObjectAnimator dimPacopshot1 = ObjectAnimator.ofFloat(packshot, "alpha", 0.3f, 1f);
        ObjectAnimator dimPlayIcon1 = ObjectAnimator.ofFloat(playIcon, "alpha", 0.3f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(dimDetailsContainer1, dimAddToMyTvButton1, dimChannelLogo1, dimDetailsHeader1, dimPacopshot1, dimPlayIcon1);
        animatorSet.setDuration(animationDuration).start();

        // Hiding the overlay lets taps reach the underlying views again.
        overlay.setVisibility(View.GONE);
    }

    @Override
    public void loadPackshot() {
        // Pixel sizes come from dimension resources, so they follow the device density, and are
        // passed with the packshot view to ImageUtils.resize.
        int packshotWidth = context.getResources().getDimensionPixelSize(R.dimen.pdp_single_episodic_packshot_width);
        int packshotHeight = context.getResources().getDimensionPixelSize(R.dimen.pdp_single_episodic_packshot_height);

        ImageUtils.resize(packshotWidth, packshotHeight, packshot);
    }

    @Override
    public void showError(String error) {
        // Only the spinner is hidden here, and the error text becomes visible with the given
        // message.
        loadingSpinner.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(error);
    }

    @Override
    public void saveState(Bundle bundle) {
        // This key must match the one read in restoreState.
        bundle.putParcelable("moreLikeThisState", moreLikeThisView.getLayoutState());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Bundle.getParcelable returns null when the key is absent; the value is only stored, not
        // applied, until expandMoreLikeThis runs.
        layoutState = savedInstanceState.getParcelable("moreLikeThisState");
    }

    @Override
    public void setProgress(final int progress, final int visibility) {
        // This bar is also driven by setDownloadProgress, so the last of the two calls decides
        // what it shows.
        progressBar.setProgress(progress);
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setDownloadProgress(final int progress) {
        // Only a positive value shows the bar; 0 or a negative value makes it INVISIBLE, which
        // keeps its space in the layout.
        if (progress > 0) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setDirectors(String textString) {
        // An empty or null string hides the label and the list together; a non-empty one only sets
        // the text, so views hidden by an earlier call stay hidden.
        if (TextUtils.isEmpty(textString)) {
            director.setVisibility(View.GONE);
            directorList.setVisibility(View.GONE);
        } else {
            directorList.setText(textString);
        }
    }

    @Override
    public void setStarring(String textString) {
        // Same rule as setDirectors, applied to the starring label and list.
        if (TextUtils.isEmpty(textString)) {
            starring.setVisibility(View.GONE);
            starringList.setVisibility(View.GONE);
        } else {
            starringList.setText(textString);
        }
    }

    @Override
    public void setGenres(String textString) {
        // Same rule as setDirectors, applied to the genres label and list.
        if (TextUtils.isEmpty(textString)) {
            genres.setVisibility(View.GONE);
            genresList.setVisibility(View.GONE);
        } else {
            genresList.setText(textString);
        }
    }

    @Override
    public void setLiveMetadata(boolean isLive, boolean isInContinueWatchingShelf, String broadCastStartTime, String broadCastEndTime, String remainingDuration) {
        // The format string is read on every call but is used only in the last branch.
        String watchLiveNexMetaDataFormat = context.getResources().getString(R.string.watch_live_next_meta_data_format);
        // On the continue-watching shelf the rating is shown only if it already holds a positive
        // value, which relies on setRating having run before this call.
        if(isInContinueWatchingShelf) {
            if (rating.getRating() > 0) {
                rating.setVisibility(View.VISIBLE);
            }
        } else if(isLive) {
            duration.setTextAppearance(context, R.style.body1_metadata_style1);
            yearOfRelease.setTextAppearance(context, R.style.body1_metadata_style1);
            ageRatingBadge.setVisibility(View.VISIBLE);
            liveStatus.setVisibility(View.VISIBLE);
            liveStatus.setText(remainingDuration);
        } else {
            duration.setTextAppearance(context, R.style.body1_metadata_style1);
            yearOfRelease.setTextAppearance(context, R.style.body1_metadata_style1);
            ageRatingBadge.setVisibility(View.VISIBLE);
            rating.setVisibility(View.GONE);
            liveStatus.setVisibility(View.VISIBLE);
            subtitlesAvailableIcon.setVisibility(View.GONE);
            liveStatus.setText(String.format(watchLiveNexMetaDataFormat, broadCastStartTime, broadCastEndTime));
        }
    }

    @Override
    public void setButtonsVisibility(boolean isInManyTvRailEnabled, boolean isInDownloadable, boolean isRighSideTabletUI, boolean showUpcomingLabel) {
        // The movie button row is optional; with the rail flag on and not the right-side tablet UI
        // it is GONE, otherwise VISIBLE. For example, flag true and tablet false gives GONE here
        // and GONE for liveSpace below.
        if (movieButtonLayout != null && isInManyTvRailEnabled && !isRighSideTabletUI) {
            movieButtonLayout.setVisibility(View.GONE);
        } else if (movieButtonLayout != null) {
            movieButtonLayout.setVisibility(View.VISIBLE);
        }

        // The button layout shows only for downloadable content without the upcoming label;
        // INVISIBLE keeps its space in the layout.
        if (isInDownloadable && !showUpcomingLabel) {
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            buttonLayout.setVisibility(View.INVISIBLE);
        }

        // The upcoming label hides the whole buttons container while keeping its space.
        if (!showUpcomingLabel) {
            buttonsContainer.setVisibility(View.VISIBLE);
        } else {
            buttonsContainer.setVisibility(View.INVISIBLE);
        }

        // liveSpace follows the opposite of the movie button row rule: it is visible whenever that
        // row would be visible.
        if (isRighSideTabletUI || !isInManyTvRailEnabled) {
            liveSpace.setVisibility(View.VISIBLE);
        } else {
            liveSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreLikeThisButtonVisibility(boolean isVisible) {
        if (!isVisible) {
            moreLikeThisButton.setVisibility(View.VISIBLE);
        } else {
            moreLikeThisButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAddToMyTvVisibility(boolean isVisible) {
        // addToMyTvLayout was looked up with the same view id as addToMyTvButton in bind.
        if (isVisible) {
            addToMyTvLayout.setVisibility(View.VISIBLE);
        } else {
            addToMyTvLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDownloadVisibility(boolean isVisible, boolean isRightSide) {
        // The indicator is shown only when it is both visible and on the right side; every other
        // combination hides it and both spacers.
        if (isVisible && isRightSide) {
            setDownloadIndicatorAtTheRight();

        } else {
            // Both spacers are optional and null-checked, while downloadProgress is used directly.
            if (downloadSpace != null) {
                downloadSpace.setVisibility(View.GONE);
            }
            if (downloadAfterSpace != null) {
                downloadAfterSpace.setVisibility(View.GONE);
            }
            downloadProgress.setVisibility(View.GONE);
        }
    }

    private void setDownloadIndicatorAtTheRight() {
        if (downloadSpace != null) {
            downloadSpace.setVisibility(View.VISIBLE);
        }

        downloadProgress.setVisibility(View.VISIBLE);

        if (downloadAfterSpace != null) {
            downloadAfterSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRating(Float textString) {
        // Zero or a negative value hides the rating; setLiveMetadata later reads this value to
        // decide whether to show it again.
        if (textString <= 0) {
            rating.setVisibility(View.GONE);
        } else {
            rating.setRating(textString);
        }
    }

    @Override
    public void setDuration(String textString) {
        // Empty or null hides the duration; a later non-empty value sets the text but does not
        // show it again.
        if (TextUtils.isEmpty(textString)) {
            duration.setVisibility(View.GONE);
        } else {
            this.duration.setText(textString);
        }
    }

    @Override
    public void setYearOfRelease(String textString) {
        // Same rule as setDuration, applied to the year of release.
        if (TextUtils.isEmpty(textString)) {
            yearOfRelease.setVisibility(View.GONE);
        } else {
            yearOfRelease.setText(textString);
        }
    }

    @Override
    public void setAgeRating(String textString) {
        // The text goes to the badge unchanged, with no empty check and no change to its
        // visibility.
        ageRatingBadge.setText(textString);
    }

    @Override
    public void setSubtitlesAvailable(Boolean value) {
        // True shows the subtitles icon and false hides it; setLiveMetadata may hide it again
        // afterwards.
        if (!value) {
            subtitlesAvailableIcon.setVisibility(View.GONE);
        } else {
            subtitlesAvailableIcon.setVisibility(View.VISIBLE);
        }
    }
}
