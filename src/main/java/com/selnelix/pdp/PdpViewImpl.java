/*
 * Controls a programme detail screen: it looks up views from an inflated layout, wires taps to a
 * PdpContract.PdpListener, fills in programme metadata, and switches between a normal state and an
 * expanded "more like this" list. bind must run first, because every other method uses the view
 * fields and flags it sets. Expanding dims the content, locks scrolling and scrolls partway down.
 * Collapsing undoes each of these. While the screen scrolls, the hero image fades and scales and
 * the toolbar title fades in. The list's layout state goes through a Bundle with saveState and
 * restoreState, and it is applied again on the next expansion.
 */
package com.selnelix.pdp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.util.ButtonStyler;
import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.data.model.Programme;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;
import com.selnelix.util.ImageUtils;
import com.selnelix.util.PdpColorProvider;
import com.selnelix.view.widget.LockableScrollView;
import com.selnelix.view.widget.MoreLikeThisView;
import com.selnelix.view.widget.ThemedProgressBar;
import com.selnelix.view.widget.download.DownloadColors;
import com.selnelix.view.widget.download.DownloadProgressView;
import android.text.TextUtils;

import eu.sky.atlas.prod.es.R;

public class PdpViewImpl implements PdpView {

    /**
     * The main scroll view. Its locked state marks the expanded list, and its scrolling drives the
     * image and toolbar fades. lockableScrollView only ever has scrolling turned off, and it is a
     * click target only on layouts without an overlay.
     */
    private LockableScrollView scrollView;
    private LockableScrollView lockableScrollView;
    private MoreLikeThisView moreLikeThisView;
    private Toolbar toolbar;
    private TextView errorText;
    private ImageView arrow;
    private ImageView pdpImage;
    private TextView moreLikeThisButton;
    private View addToMyTvButton;
    private View loadingSpinner;
    private RatingBar ratingBar;
    private CustomTextView liveStatus;
    private ThemedProgressBar progressBar;
    private CustomTextView director;
    private CustomTextView directorList;
    private CustomTextView starring;
    private CustomTextView starringList;
    private CustomTextView genres;
    private CustomTextView genresList;
    private CustomTextView duration;
    private CustomTextView yearOfRelease;
    private AgeRatingBadge ageRatingBadge;
    private View subtitlesAvailableIcon;
    private View contentContainer;
    private View playIcon;
    private View packshot;
    private View detailsInnerContainer;
    private View movieDetailsContainer;
    private View movieButtonLayout;
    private View channelLogo;
    private View.OnClickListener clickListener;
    /**
     * Animation length read from an integer resource in bind, in the units ObjectAnimator and
     * ViewPropertyAnimator take (milliseconds). It is shared by the scroll, fade and image-alpha
     * animations.
     */
    private int expandAnimationDuration;
    /**
     * Layout state read back from a saved Bundle. It is not applied right away, only at the end of
     * the next expandMoreLikeThis call, and it stays set after that.
     */
    private Parcelable moreLikeThisState;
    private Context context;
    private TextView toolbarTitle;
    private TextView title;
    private View buttonsContainer;
    private View liveSpace;
    /**
     * These spacer views may be missing from the inflated layout, so each use checks for null
     * first.
     */
    @Nullable
    private View downloadSpace;
    @Nullable
    private View downloadAfterSpace;
    private DownloadProgressView downloadProgressView;
    private View loadingView;
    private LinearLayout movieMetadata;
    /**
     * Taken from the is_phone boolean resource. It picks the buttons container id, which container
     * gets dimmed, and whether the content container takes clicks while the list is expanded.
     */
    private boolean isPhone;

    /**
     * When the list view reports a collapse, this shows the progress bar again, which expanding
     * had hidden.
     */
    private final MoreLikeThisView.CollapseListener collapseListener = new MoreLikeThisView.CollapseListener() {
        @Override
        public void collapseMoreLikeThis() {
            progressBar.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Must run before any other method, since it fills every view field and the isPhone flag that
     * they use. Views missing from the layout come back as null, and these calls do not guard
     * against that except where noted.
     */
    @Override
    public void bind(final Context context, final View view, ColorPalette colorPalette, MoreLikeThisView.MoreLikeThisListener moreLikeThisListener, final PdpContract.PdpListener listener, PdpColorProvider colorProvider) {
        this.context = context;
        isPhone = readIsPhone(context);
        scrollView = view.findViewById(R.id.scrollview);
        lockableScrollView = view.findViewById(R.id.lockable_scrollview);
        final View outerContainer = view.findViewById(R.id.outer_container);
        toolbar = view.findViewById(R.id.toolbar);
        toolbarTitle = view.findViewById(R.id.txt_toolbar_title);
        title = view.findViewById(R.id.txt_title);
        liveStatus = view.findViewById(R.id.txt_live_status);
        // Phone and tablet layouts use different ids for the buttons row. This row also sets the
        // toolbar-title fade threshold and the scroll target when expanding.
        buttonsContainer = isPhone ? view.findViewById(R.id.pdp_buttons_container) : view.findViewById(R.id.button_layout);
        movieButtonLayout = view.findViewById(R.id.pdp_button_movie_layout);
        liveSpace = view.findViewById(R.id.livespace);
        downloadSpace = view.findViewById(R.id.downloadspace);
        downloadAfterSpace = view.findViewById(R.id.download_after_space);
        loadingView = view.findViewById(R.id.pdp_loading_view);
        loadingSpinner = view.findViewById(R.id.loading_spinner);
        final View heroPlayContainer = view.findViewById(R.id.hero_play_btn_container);
        packshot = view.findViewById(R.id.img_pdp_packshot);
        arrow = view.findViewById(R.id.arrow);
        contentContainer = view.findViewById(R.id.content_container);
        detailsInnerContainer = view.findViewById(R.id.detains_inner_container);
        movieDetailsContainer = view.findViewById(R.id.pdp_movie_details_container);
        channelLogo = view.findViewById(R.id.img_channel_logo);
        pdpImage = view.findViewById(R.id.img_pdp);
        moreLikeThisView = view.findViewById(R.id.more_like_this_layout);
        playIcon = view.findViewById(R.id.img_play_icon);
        progressBar = view.findViewById(R.id.progress_bar);
        errorText = view.findViewById(R.id.txt_pdp_error);
        expandAnimationDuration = context.getResources().getInteger(R.integer.expand_animation_duration);
        final View overlay = view.findViewById(R.id.overlay);
        moreLikeThisButton = view.findViewById(R.id.btn_more_like_this);
        addToMyTvButton = view.findViewById(R.id.btn_add_to_my_tv);
        loadingSpinner = view.findViewById(R.id.loading_spinner);
        movieMetadata = view.findViewById(R.id.movie_metadata);
        downloadProgressView = view.findViewById(R.id.icon_download_progress);
        director = view.findViewById(R.id.txt_director);
        directorList = view.findViewById(R.id.txt_director_list);
        starring = view.findViewById(R.id.txt_starring);
        starringList = view.findViewById(R.id.txt_starring_list);
        genres = view.findViewById(R.id.txt_genres);
        genresList = view.findViewById(R.id.txt_genres_list);
        ratingBar = view.findViewById(R.id.txt_rating);
        duration = view.findViewById(R.id.txt_duration);
        yearOfRelease = view.findViewById(R.id.txt_year_of_release);
        ageRatingBadge = view.findViewById(R.id.age_rating);
        subtitlesAvailableIcon = view.findViewById(R.id.img_subtitles_available);

        // One shared listener, so that disableInteraction can later attach the same instance to
        // the phone content container.
        clickListener = clickedView -> onContentClicked(listener, clickedView);
        // Layouts that have both an overlay and a details container take content taps there; any
        // other layout falls back to the lockable scroll view and the outer container.
        if (overlay != null && detailsInnerContainer != null) {
            overlay.setOnClickListener(clickListener);
            detailsInnerContainer.setOnClickListener(clickListener);
        } else {
            lockableScrollView.setOnClickListener(clickListener);
            outerContainer.setOnClickListener(clickListener);
        }
        moreLikeThisButton.setOnClickListener(clickedView -> onMoreLikeThisButtonClicked(listener, clickedView));
        moreLikeThisView.setOnMoreLikeThisSelectedListener(moreLikeThisListener);
        moreLikeThisView.setOnCollapseMoreLikeThisListener(collapseListener);

        buttonsContainer.setOnClickListener(clickedView -> onButtonsClicked(listener, clickedView));

        // The spinner stays visible until showProgramme or showError hides it.
        loadingSpinner.setVisibility(View.VISIBLE);
        moreLikeThisView.setListContainerBackground(colorPalette.primary());
        ButtonStyler.applyColor(moreLikeThisButton, colorProvider.getButtonsColor());
        ButtonStyler.applyColor(addToMyTvButton, colorProvider.getButtonsColor());
        heroPlayContainer.setBackgroundColor(colorPalette.primary());
        toolbar.setBackgroundColor(colorProvider.getToolbarColor());
        progressBar.applyBarColors(ContextCompat.getColor(context, R.color.progressbar_empty), colorProvider.getProgressBarColor());
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.more_like_this_arrow_dark_orange);
        if (drawable != null) {
            // mutate gives this arrow its own drawable state, so the tint does not spread to other
            // users of the same drawable resource.
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(wrappedDrawable, colorPalette.primary());
            arrow.setImageDrawable(wrappedDrawable);
        }
        // The scroll listener is only registered on API 23 and up, so on older devices the image
        // and toolbar-title fades never update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
        heroPlayContainer.setOnClickListener(clickedView -> onHeroPlayClicked(listener, clickedView));
    }

    private void onContentClicked(PdpContract.PdpListener listener, View clickedView) {
        // The scroll view is locked only while more-like-this is expanded, so content clicks are
        // ignored in that state, except taps on the phone content container, which listens only then.
        boolean moreLikeThisExpanded = scrollView.isLocked();
        if (!moreLikeThisExpanded || clickedView == contentContainer) {
            listener.onContentClicked();
        }
    }

    private static void onMoreLikeThisButtonClicked(PdpContract.PdpListener listener, View clickedView) {
        listener.onMoreLikeThisClicked();
    }

    private static void onButtonsClicked(PdpContract.PdpListener listener, View clickedView) {
        listener.onButtonsContainerClicked();
    }

    /**
     * The scroll coordinates passed in are ignored. Both updates read the current positions from
     * the views themselves.
     */
    private void onScrolled(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateImageAlpha();
        updateToolbarAlpha();
    }

    private static void onHeroPlayClicked(PdpContract.PdpListener listener, View clickedView) {
        listener.onHeroPlayClicked();
    }

    /**
     * Fades the toolbar title in while the toolbar-plus-buttons line crosses the content title.
     * Example: toolbar 56 plus buttons 48 gives toolbarBottom 104; with the title top at 80 and a
     * height of 48, the bottom is 128, so the alpha is (104 − 80) / 48 = 0.5. If the title sits
     * wholly above that line, neither branch runs and the alpha keeps its last value.
     */
    private void updateToolbarAlpha() {
        int[] titleLocation = new int[2];
        title.getLocationInWindow(titleLocation);
        int toolbarBottom = toolbar.getHeight() + buttonsContainer.getHeight();
        int titleBottom = titleLocation[1] + title.getHeight();

        if (titleLocation[1] < toolbarBottom && toolbarBottom < titleBottom) {
            float yOffset = (float) (toolbarBottom - titleLocation[1]) / title.getHeight();
            toolbarTitle.setAlpha(yOffset);
        } else if (toolbarBottom < titleLocation[1]) {
            toolbarTitle.setAlpha(0f);
        }
    }

    @Override
    public void setPlayIconVisibility(int visibility) {
        playIcon.setVisibility(visibility);
    }

    @Override
    public void showProgramme(Programme programme, boolean expandMoreLikeThis) {
        // When the list must open at once, the expansion waits for the next layout pass, because
        // the window positions it reads are not valid until layout has run.
        moreLikeThisView.setMovie(programme);
        loadingView.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        if (expandMoreLikeThis) {
            progressBar.setVisibility(View.GONE);
            addLayoutListener();
        }
        // The download icon's colours come from the programme's primary palette colour, so the
        // programme passed in must carry a palette.
        if (downloadProgressView != null) {
            downloadProgressView.setColorStrategy(DownloadColors.ColorStrategyFactory.create(context, programme.getColorPalette().primary()));
        }
    }

    /**
     * The listener removes itself after its first callback, so it runs once per registration.
     * expandMoreLikeThis already positions the arrow, and if the button still has no width,
     * positionArrow registers another listener to try again after a later layout.
     */
    private void addLayoutListener() {
        buttonsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                expandMoreLikeThis(false, false);
                if (moreLikeThisButton.getWidth() != 0) positionArrow(arrow, moreLikeThisButton);
                buttonsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private boolean readIsPhone(Context context) {
        return context.getResources().getBoolean(R.bool.is_phone);
    }

    /**
     * Example: an image 600 high at scrollY 150 gives an alpha of (600 − 150) / 600 = 0.75 and a
     * scale of 2 − 0.75 = 1.25, so the image grows as it fades. Past the image height the alpha
     * goes negative. At scrollY 0 the alpha is 1 and the scale is 1.
     */
    private void updateImageAlpha() {
        float alpha = (float) (pdpImage.getHeight() - scrollView.getScrollY()) / pdpImage.getHeight();
        pdpImage.setAlpha(alpha);
        playIcon.setAlpha(alpha * 0.5f);

        float scale = 2 - alpha;
        pdpImage.setScaleX(scale);
        pdpImage.setScaleY(scale);
        // With no scroll, the play icon shows fully; otherwise it fades at half the image's rate.
        if (alpha == 1) {
            playIcon.setAlpha(1f);
        } else {
            playIcon.setAlpha(alpha * 0.5f);
        }
    }

    @Override
    public void expandMoreLikeThis(boolean isAnimating, boolean playDefaultEpisode) {
        // Dims the other controls and turns off scrolling before the scroll view is moved by code.
        disableInteraction();

        // A duration of 0 applies the dimmed image alpha without visible animation when restoring
        // state.
        pdpImage.animate().alpha(0.3f).setDuration(isAnimating ? expandAnimationDuration : 0);

        int[] arrowLocation = new int[2];
        // Scrolls toward the buttons row, less the toolbar height, but only a third of that
        // distance. Example: buttons top at 900 and toolbar 56 give scrollToY 844, which scrolls
        // to 281 under integer division.
        buttonsContainer.getLocationInWindow(arrowLocation);
        int height = arrowLocation[1];
        int toolbarHeight = toolbar.getHeight();
        int scrollToY = height - toolbarHeight;

        if (isAnimating) {
            ObjectAnimator.ofInt(scrollView, "scrollY", scrollToY / 3).setDuration(expandAnimationDuration).start();
        } else {
            // Without animation, the scroll is posted to run after the current message and is also
            // set by a 1 ms animator to the same target.
            scrollView.post(() -> scrollToPosition(scrollToY));
            ObjectAnimator.ofInt(scrollView, "scrollY", scrollToY / 3).setDuration(1).start();
        }
        moreLikeThisView.expand(isAnimating);

        positionArrow(arrow, moreLikeThisButton);
        progressBar.setVisibility(View.GONE);
        // Restored layout state is applied after expand, so the list's position is set on the
        // expanded view.
        if (moreLikeThisState != null) {
            moreLikeThisView.setLayoutState(moreLikeThisState);
        }
    }

    /**
     * Uses the same third-of-distance target as the animated path. The null check covers a post
     * that runs after the field is unset.
     */
    private void scrollToPosition(int scrollToY) {
        if (scrollView != null) scrollView.scrollTo(0, scrollToY / 3);
    }

    /**
     * Places the arrow under the centre of the more-like-this button. Example: button x 200, width
     * 120 and an arrow dimension of 24 give 200 − 12 + 60 = 248. A zero width means the button has
     * not been laid out yet, so the work is deferred to the next layout pass.
     */
    private void positionArrow(View arrow, View moreLikeThisButton) {
        int[] moreLikeThisButtonLocation = new int[2];
        moreLikeThisButton.getLocationInWindow(moreLikeThisButtonLocation);
        if (moreLikeThisButton.getWidth() == 0) addLayoutListener();
        else {
            int marginLeft = arrow.getContext().getResources().getDimensionPixelSize(R.dimen.more_like_arrow_width);
            int buttonX = moreLikeThisButtonLocation[0] - (marginLeft / 2);
            arrow.setX(buttonX + (moreLikeThisButton.getWidth() / 2));
        }
    }

    @Override
    public void collapseMoreLikeThis() {
        ObjectAnimator.ofInt(scrollView, "scrollY", 0).setDuration(expandAnimationDuration).start();
        moreLikeThisView.collapse();
        enableInteraction();
        pdpImage.animate().alpha(1.0f).setDuration(expandAnimationDuration);
    }

    /**
     * Turns on only the main scroll view; the lockable one stays disabled here as well. On phones
     * the content container loses its click listener again, so it only takes taps while the list
     * is expanded.
     */
    private void enableInteraction() {
        addToMyTvButton.setClickable(true);
        scrollView.setScrollingEnabled(true);
        lockableScrollView.setScrollingEnabled(false);
        ObjectAnimator alphaButtons = ObjectAnimator.ofFloat(addToMyTvButton, "alpha", 0.3f, 1.0f);
        // Phones fade the whole content container; tablets fade the inner details container and
        // also animate the movie details container.
        ObjectAnimator alphaContentContainer = ObjectAnimator.ofFloat(isPhone ? contentContainer : detailsInnerContainer, "alpha", 0.3f, 1.0f);
        ObjectAnimator alphaMovieDetailsContainer = ObjectAnimator.ofFloat(movieDetailsContainer, "alpha", 0.3f, 1.0f);
        ObjectAnimator alphaChannelLogo = ObjectAnimator.ofFloat(channelLogo, "alpha", 0.3f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        if (isPhone) {
            animatorSet.playTogether(alphaButtons, alphaContentContainer, alphaChannelLogo);
            contentContainer.setOnClickListener(null);
        } else {
            animatorSet.playTogether(alphaButtons, alphaContentContainer, alphaMovieDetailsContainer, alphaChannelLogo);
        }
        animatorSet.start();
    }

    /**
     * The reverse of enableInteraction: fades to 0.3 alpha, blocks add-to-my-TV taps and turns off
     * both scroll views.
     */
    private void disableInteraction() {
        addToMyTvButton.setClickable(false);
        scrollView.setScrollingEnabled(false);
        lockableScrollView.setScrollingEnabled(false);
        ObjectAnimator alphaButtons = ObjectAnimator.ofFloat(addToMyTvButton, "alpha", 1.0f, 0.3f);
        ObjectAnimator alphaContentContainer = ObjectAnimator.ofFloat(isPhone ? contentContainer : detailsInnerContainer, "alpha", 1.0f, 0.3f);
        ObjectAnimator alphaMovieDetailsContainer = ObjectAnimator.ofFloat(movieDetailsContainer, "alpha", 1.0f, 0.3f);
        ObjectAnimator alphaChannelLogo = ObjectAnimator.ofFloat(channelLogo, "alpha", 1.0f, 0.3f);
        AnimatorSet animatorSet = new AnimatorSet();
        if (isPhone) {
            animatorSet.playTogether(alphaButtons, alphaContentContainer, alphaChannelLogo);
            // This listener is what lets taps on the phone content container pass the
            // expanded-state check in onContentClicked.
            contentContainer.setOnClickListener(clickListener);
        } else {
            animatorSet.playTogether(alphaButtons, alphaContentContainer, alphaMovieDetailsContainer, alphaChannelLogo);
        }
        animatorSet.start();
    }

    @Override
    public void loadPackshot() {
        // The packshot is sized from two dimension resources, so its size differs by resource
        // qualifier rather than by the image.
        int targetWidth = context.getResources().getDimensionPixelSize(R.dimen.pdp_single_episodic_packshot_width);
        int targetHeight = context.getResources().getDimensionPixelSize(R.dimen.pdp_single_episodic_packshot_height);
        ImageUtils.resize(targetWidth, targetHeight, packshot);
    }

    @Override
    public void showError(String message) {
        loadingSpinner.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
    }

    @Override
    public void saveState(Bundle state) {
        // Saved under the same key that restoreState reads.
        state.putParcelable("moreLikeThisState", moreLikeThisView.getLayoutState());
    }

    @Override
    public void restoreState(Bundle state) {
        moreLikeThisState = state.getParcelable("moreLikeThisState");
    }

    @Override
    public void setProgress(int progress, int visibility) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setDownloadProgress(int progress) {
        // Zero or negative progress makes the bar INVISIBLE, which hides it but keeps its layout
        // space.
        if (progress > 0) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setDirectors(String directorsStr) {
        // TextUtils.isEmpty treats null and "" alike. Both the label and its list are hidden, and
        // a later non-empty value only sets the text, leaving any GONE visibility unchanged.
        // Starring and genres below follow the same rule.
        if (TextUtils.isEmpty(directorsStr)) {
            director.setVisibility(View.GONE);
            directorList.setVisibility(View.GONE);
        } else {
            directorList.setText(directorsStr);
        }
    }

    @Override
    public void setStarring(String starringStr) {
        if (TextUtils.isEmpty(starringStr)) {
            starring.setVisibility(View.GONE);
            starringList.setVisibility(View.GONE);
        } else {
            starringList.setText(starringStr);
        }
    }

    @Override
    public void setGenres(String genresStr) {
        if (TextUtils.isEmpty(genresStr)) {
            genres.setVisibility(View.GONE);
            genresList.setVisibility(View.GONE);
        } else {
            genresList.setText(genresStr);
        }
    }

    @Override
    public void setRating(final Float mEquivRatingAvg) {
        if (mEquivRatingAvg <= 0f) {
            ratingBar.setVisibility(View.GONE);
        } else {
            ratingBar.setRating(mEquivRatingAvg);
        }
    }

    @Override
    public void setDuration(String durationText) {
        if (TextUtils.isEmpty(durationText)) {
            duration.setVisibility(View.GONE);
        } else {
            duration.setText(durationText);
        }
    }

    @Override
    public void setYearOfRelease(String yearOfRelease) {
        if (TextUtils.isEmpty(yearOfRelease)) {
            this.yearOfRelease.setVisibility(View.GONE);
        } else {
            this.yearOfRelease.setText(yearOfRelease);
        }
    }

    @Override
    public void setAgeRating(String ageRatingSymbol) {
        ageRatingBadge.setText(ageRatingSymbol);
    }

    @Override
    public void setSubtitlesAvailable(Boolean subtitlesAvailable) {
        // The Boolean is unboxed, so it must not be null.
        if (!subtitlesAvailable) {
            subtitlesAvailableIcon.setVisibility(View.GONE);
        } else {
            subtitlesAvailableIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLiveMetadata(boolean shouldShowAgeRating, boolean shouldShowRating, String seasonNum, String episodeNum, String showNum) {
        // The format string takes the season and episode numbers, in that order, in the last
        // branch.
        String liveNextTextFormat = context.getResources().getString(R.string.watch_live_next_meta_data_format);

        // The branches are exclusive: showRating wins over showAgeRating. The rating bar appears
        // only if setRating already stored a value above zero, so setRating must be called first.
        if (shouldShowRating) {
            if (ratingBar.getRating() > 0f) ratingBar.setVisibility(View.VISIBLE);
        } else if (shouldShowAgeRating) {
            duration.setTextAppearance(context, R.style.body1_metadata_style1);
            yearOfRelease.setTextAppearance(context, R.style.body1_metadata_style1);
            ageRatingBadge.setVisibility(View.VISIBLE);
            liveStatus.setVisibility(View.VISIBLE);
            liveStatus.setText(showNum);
        } else {
            duration.setTextAppearance(context, R.style.body1_metadata_style1);
            yearOfRelease.setTextAppearance(context, R.style.body1_metadata_style1);
            ageRatingBadge.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
            liveStatus.setVisibility(View.VISIBLE);
            subtitlesAvailableIcon.setVisibility(View.GONE);
            liveStatus.setText(String.format(liveNextTextFormat, seasonNum, episodeNum));
        }

    }

    @Override
    public void setButtonsVisibility(boolean shouldShowMovie, boolean shouldShowButtons, boolean hasMovie, boolean shouldShowMoreLikeThis) {

        // The movie button row is hidden only when a movie is expected but none exists. Layouts
        // without this row skip this step.
        if (movieButtonLayout != null) {
            if (shouldShowMovie && !hasMovie) {
                movieButtonLayout.setVisibility(View.GONE);
            } else {
                movieButtonLayout.setVisibility(View.VISIBLE);
            }
        }

        // INVISIBLE rather than GONE keeps the row's space, so the title and toolbar positions
        // measured against it do not shift.
        if (shouldShowButtons && !shouldShowMoreLikeThis) buttonsContainer.setVisibility(View.VISIBLE);
        else buttonsContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setMoreLikeThisButtonVisibility(boolean shouldHideMoreLikeThisButton) {
        if (!shouldHideMoreLikeThisButton) moreLikeThisButton.setVisibility(View.VISIBLE);
        else moreLikeThisButton.setVisibility(View.GONE);
    }

    @Override
    public void setAddToMyTvVisibility(boolean visibility) {
        if (visibility) addToMyTvButton.setVisibility(View.VISIBLE);
        else addToMyTvButton.setVisibility(View.GONE);
    }

    @Override
    public void setDownloadVisibility(boolean isDownloadFeatureEnabled, boolean isDownload) {
        // Both flags must be true for the download views to show. The spacer views are optional,
        // but the progress view is used here without a null check.
        if (isDownloadFeatureEnabled && isDownload) {
            if (downloadSpace != null) downloadSpace.setVisibility(View.VISIBLE);
            downloadProgressView.setVisibility(View.VISIBLE);
            if (downloadAfterSpace != null) downloadAfterSpace.setVisibility(View.VISIBLE);
        } else {
            if (downloadSpace != null) downloadSpace.setVisibility(View.GONE);
            if (downloadAfterSpace != null) downloadAfterSpace.setVisibility(View.GONE);
            downloadProgressView.setVisibility(View.GONE);
        }
    }
}
