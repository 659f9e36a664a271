/*
 * Drives a series details page. bind looks up the views, builds the episode adapter and wires the
 * scroll, season-selector, expand and click listeners. showSeries fills the season spinner and,
 * once the app bar has been laid out, gives the series to the adapter. While the episode list
 * scrolls, the layout moves the app bar children, keeps the spinner on the season under the active
 * line, fades and scales the hero image, and fades in the toolbar title. restoreState and unbind
 * open and close the more-like-this panel with matching animations. Taps go to the presenter
 * passed to bind, and views must be bound before any other method runs.
 */
package com.selnelix.pdp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnelix.DownloadStatus;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.Season;
import com.selnelix.corecomponents.util.ButtonStyler;
import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.data.model.Series;
import com.selnelix.data.model.SeriesItem;
import com.selnelix.domain.download.DownloadActionHandler;
import com.selnelix.downloads.quality.DLBitrateModule;
import com.selnelix.downloads.DownloadEventHandler.DownloadProgress;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;
import com.selnelix.navigation.IndexChangeListener;
import com.selnelix.util.ContextChecker;
import com.selnelix.util.DeviceFeatures;
import com.selnelix.util.NowTvSpinner;
import com.selnelix.util.PdpColorProvider;
import com.selnelix.util.ViewUtils;
import com.selnelix.view.adapter.EpisodeAdapter;
import com.selnelix.view.adapter.episode.EpisodeCallbacks;
import com.selnelix.view.widget.ExpandableTextView;
import com.selnelix.view.widget.MoreLikeThisView;
import com.selnelix.view.widget.download.DownloadColors;
import com.selnelix.view.widget.download.button.DownloadButtonCallbacks;

import eu.sky.atlas.prod.es.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also an IndexChangeListener: it passes itself to the episode adapter as one, and onIndexChanged
 * does nothing.
 */
public class PdpLayout implements PdpLayoutView, IndexChangeListener {

    private View rootView;

    private PdpContracts.PdpView presenter;
    private NowTvImageView heroImage;
    private Context context;
    private TextView titleText;
    private TextView toolbarTitle;
    private MoreLikeThisView moreLikeThisView;
    private TextView moreLikeThisButton;
    private ImageView arrowView;
    private EpisodeAdapter episodeAdapter;
    /**
     * Header height given to the adapter in applySeries: the app bar's measured height, reduced by
     * the more-like-this panel height when shown during a transition. It stays 0 until the first
     * global layout after showSeries.
     */
    private int scrollTargetHeight = 0;
    private View loadingContainer;
    private View loadingSpinner;
    private TextView errorText;
    private int animationDuration;
    private RecyclerView episodeList;
    private View detailsEntsContainer;
    private NowTvSpinner seasonSelector;
    /**
     * Set in showSeries when the series has exactly one season; enableControls reads it so that
     * reopening the controls leaves the spinner disabled in that case.
     */
    private boolean singleSeason;
    private View channelLogoOverlay;
    private SwipeTouchListener scrollHelper;
    private RelativeLayout appBarLayout;
    private Toolbar toolbar;
    private View addToMyTvButton;
    private View buttonsContainerAlt;
    private LinearLayout buttonsContainer;
    private ExpandableTextView descriptionView;

    private TextView seasonCountText;
    private TextView episodeCountText;
    private AgeRatingBadge ageRatingBadge;

    @Override
    public void bind(Context context,
                     View rootView,
                     MoreLikeThisView.MoreLikeThisListener moreLikeThisSelectedListener,
                     ColorPalette colorPalette,
                     PdpContracts.PdpView presenter,
                     DownloadActionHandler downloadActionHandler,
                     EpisodeCallbacks episodeCallbacks,
                     int animationDuration,
                     AgeRatingModel ageRatingModel,
                     PdpColorProvider pdpColorProvider) {

        this.context = context;
        // The loading view id depends on whether the device reports fullscreen. The spinner and
        // error text are looked up inside whichever container was chosen, and both start visible
        // until showSeries or showBadge changes them.
        loadingContainer = rootView.findViewById(new DeviceFeatures().isFullscreen() ? R.id.fullscreen_pdp_loading_view : R.id.pdp_loading_view);
        loadingSpinner = loadingContainer.findViewById(R.id.loading_spinner);
        errorText = loadingContainer.findViewById(R.id.txt_pdp_error);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.VISIBLE);
        // Value of the is_phone boolean resource; it chooses the buttons container below and is
        // passed to SwipeTouchListener.
        boolean isTabletPortrait = isPhone(context);
        this.rootView = rootView;
        this.heroImage = rootView.findViewById(R.id.img_pdp);
        this.toolbar = rootView.findViewById(R.id.toolbar);

        // When the flag is true, buttonsContainer and buttonsContainerAlt are the same view;
        // otherwise buttonsContainer is the more layout. setLoading toggles buttonsContainer,
        // while updateTitleAlpha measures buttonsContainerAlt.
        this.buttonsContainer = isTabletPortrait ? rootView.findViewById(R.id.pdp_buttons_container) : rootView.findViewById(R.id.more_layout);
        this.presenter = presenter;
        this.titleText = rootView.findViewById(R.id.txt_title);
        this.toolbarTitle = rootView.findViewById(R.id.txt_toolbar_title);
        this.buttonsContainerAlt = rootView.findViewById(R.id.pdp_buttons_container);
        this.moreLikeThisView = rootView.findViewById(R.id.more_like_this_layout);
        this.arrowView = moreLikeThisView.findViewById(R.id.arrow);
        this.detailsEntsContainer = rootView.findViewById(R.id.details_ents_container);
        this.episodeList = rootView.findViewById(R.id.episode_list);
        View imgContainer = rootView.findViewById(R.id.img_pdp_container);
        episodeList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        this.channelLogoOverlay = rootView.findViewById(R.id.channel_logo_overlay);
        this.seasonSelector = rootView.findViewById(R.id.pdp_season_selector);
        this.animationDuration = animationDuration;
        moreLikeThisButton = rootView.findViewById(R.id.btn_more_like_this);
        addToMyTvButton = rootView.findViewById(R.id.btn_add_to_my_tv);
        moreLikeThisButton.setOnClickListener(moreLikeThisClickListener);
        appBarLayout = rootView.findViewById(R.id.appbar_layout);
        // Shared helper that gives the active height used by syncSeasonSelector,
        // firstVisiblePosition and the scroll-to-position code, and moves the app bar's children;
        // showSeries also installs it as the list's touch listener.
        scrollHelper = new SwipeTouchListener(appBarLayout, isTabletPortrait);
        descriptionView = rootView.findViewById(R.id.expandableContainer);
        descriptionView.reset();
        episodeList.addOnScrollListener(scrollListener);
        int primaryColor = colorPalette.primary();
        // The adapter receives this layout as its IndexChangeListener, the primary colour, and
        // download button colours built from the palette by createDownloadCallbacks.
        episodeAdapter = new EpisodeAdapter(rootView.getContext(), primaryColor, downloadActionHandler, episodeCallbacks, this, new ContextChecker(context), ageRatingModel, DLBitrateModule.INSTANCE.getDLBitrateRetriever(context), createDownloadCallbacks(context, colorPalette));
        moreLikeThisView.setListContainerBackground(primaryColor);
        // Wrapping and mutating gives the arrow its own drawable state, so tinting it with the
        // primary colour does not change other users of the same resource.
        Drawable arrowDrawable = DrawableCompat.wrap(rootView.getContext().getResources().getDrawable(R.drawable.more_like_this_arrow_dark_orange)).mutate();
        DrawableCompat.setTint(arrowDrawable, primaryColor);
        arrowView.setImageDrawable(arrowDrawable);
        ButtonStyler.applyColor(this.moreLikeThisButton, pdpColorProvider.getButtonsColor());
        ButtonStyler.applyColor(this.addToMyTvButton, pdpColorProvider.getButtonsColor());
        toolbar.setBackgroundColor(pdpColorProvider.getToolbarColor());
        imgContainer.setBackgroundColor(primaryColor);
        seasonSelector.setTag(0);
        seasonSelector.setOnItemSelectedListener(seasonSelectedListener);
        moreLikeThisView.setOnMoreLikeThisSelectedListener(moreLikeThisSelectedListener);
        // On both expand and collapse, the first child of the episode list is resized to the app
        // bar's new height and the adapter is told, so the list's top row keeps matching the
        // header. The list needs at least one laid-out child when the description toggles.
        descriptionView.setOnExpandListener(new ExpandableTextView.OnExpandListener() {

            @Override
            public void onExpand() {
                ViewGroup.LayoutParams lp = episodeList.getChildAt(0).getLayoutParams();
                lp.height = appBarLayout.getHeight();
                episodeList.getChildAt(0).setLayoutParams(lp);
                episodeAdapter.setHeaderHeight(appBarLayout.getHeight());
            }

            @Override
            public void onCollapse() {
                ViewGroup.LayoutParams lp = episodeList.getChildAt(0).getLayoutParams();
                lp.height = appBarLayout.getHeight();
                episodeList.getChildAt(0).setLayoutParams(lp);
                episodeAdapter.setHeaderHeight(appBarLayout.getHeight());
            }
        });
        seasonCountText = rootView.findViewById(R.id.txt_season_count);
        episodeCountText = rootView.findViewById(R.id.txt_episode_count);
        ageRatingBadge = rootView.findViewById(R.id.age_rating);
    }

    private DownloadButtonCallbacks createDownloadCallbacks(Context context, ColorPalette colorPalette) {
        return DownloadColors.ColorStrategyFactory.create(context, colorPalette.primary(), false);
    }

    /**
     * Fades the toolbar title in as the main title scrolls under a line at toolbar plus status bar
     * plus button-row height. Example: line at 300, title top 280, height 40 gives alpha
     * (300-280)/40 = 0.5. A title top of 320 lies below the line, so alpha is 0. A title bottom at
     * or above 300 gives 1.
     */
    private void updateTitleAlpha() {
        int[] location = new int[2];
        titleText.getLocationInWindow(location);
        int titleMidPoint = toolbar.getHeight()
                + ViewUtils.getStatusBarHeight(rootView.getResources())
                + buttonsContainerAlt.getHeight();
        int titleEndPoint = location[1] + titleText.getHeight();
        if (location[1] < titleMidPoint && titleMidPoint < titleEndPoint) {
            float alpha = (float) (titleMidPoint - location[1]) / (float) titleText.getHeight();
            toolbarTitle.setAlpha(alpha);
        } else if (titleMidPoint < location[1]) {
            toolbarTitle.setAlpha(0.0f);
        } else {
            toolbarTitle.setAlpha(1.0f);
        }
    }

    private boolean isPhone(Context context) {
        return context.getResources().getBoolean(R.bool.is_phone);
    }

    @Override
    public void unbind() {
        heroImage.animate().alpha(1.0f).setDuration(animationDuration);
        ObjectAnimator parallaxAddBack = ObjectAnimator.ofInt(appBarLayout, "scrollY", 0).setDuration(animationDuration);
        ObjectAnimator episodeListDownTransition = ObjectAnimator.ofFloat(episodeList, "translationY", 0).setDuration(animationDuration);
        descriptionView.setAlpha(1.0f);
        AnimatorSet down = new AnimatorSet();
        down.setDuration(animationDuration).playTogether(parallaxAddBack, episodeListDownTransition);
        down.start();
        moreLikeThisView.collapse();
        enableControls();
    }

    @Override
    public void restoreState(boolean isLive, Parcelable layoutState) {
        disableControls();
        int translationAmount = moreLikeThisView.getMoreLikeThisViewHeight();
        // The scroll is a third of the panel height, capped at the Y of the app bar's fourth
        // child, so the app bar needs at least four children. Example: panel 600, fourth child at
        // Y 150 gives min(200, 150) = 150 of scroll and 450 of list shift.
        int parallaxAmount = (int) Math.min(translationAmount / 3, appBarLayout.getChildAt(3).getY());
        if (isLive) {
            heroImage.animate().alpha(0.3f).setDuration(animationDuration);
            int downShiftAmount = translationAmount - parallaxAmount;
            ObjectAnimator parallaxRemove = ObjectAnimator.ofInt(appBarLayout, "scrollY", parallaxAmount);
            ObjectAnimator episodeListUpTransition = ObjectAnimator.ofFloat(episodeList, "translationY", downShiftAmount);
            descriptionView.setAlpha(0.3f);
            AnimatorSet up = new AnimatorSet();
            up.setDuration(animationDuration).playTogether(episodeListUpTransition, parallaxRemove);
            up.start();
        } else {
            appBarLayout.setScrollY(parallaxAmount);
            int downShiftAmount = translationAmount - parallaxAmount;
            episodeList.setTranslationY(downShiftAmount);
            heroImage.setAlpha(0.3f);
        }
        moreLikeThisView.expand(isLive);
        positionArrow(arrowView, moreLikeThisButton);
        moreLikeThisView.setLayoutState(layoutState);
    }

    /**
     * Makes the page behind the open panel inert. The watchlist button stops taking clicks and the
     * spinner is disabled. The spinner, description, watchlist button, episode list and stats fade
     * to 0.3 while the channel logo overlay fades in.
     */
    private void disableControls() {
        addToMyTvButton.setClickable(false);
        seasonSelector.setEnabled(false);
        ObjectAnimator seasonOutAnimation = ObjectAnimator.ofFloat(seasonSelector, "alpha", 0.3f);
        ObjectAnimator descriptionOutAnimation = ObjectAnimator.ofFloat(descriptionView, "alpha", 0.3f);
        ObjectAnimator watchlistOutAnimation = ObjectAnimator.ofFloat(addToMyTvButton, "alpha", 0.3f);
        ObjectAnimator gridOutAnimation = ObjectAnimator.ofFloat(episodeList, "alpha", 0.3f);
        ObjectAnimator statsOutAnimation = ObjectAnimator.ofFloat(detailsEntsContainer, "alpha", 0.3f);
        ObjectAnimator channelLogoInAnimation = ObjectAnimator.ofFloat(channelLogoOverlay, "alpha", 1.0f);
        AnimatorSet mlt = new AnimatorSet();
        mlt.setDuration(animationDuration).playTogether(seasonOutAnimation, descriptionOutAnimation, watchlistOutAnimation, gridOutAnimation, statsOutAnimation, channelLogoInAnimation);
        mlt.start();
    }

    /**
     * Undoes disableControls, except that the spinner is re-enabled only when the series does not
     * have exactly one season.
     */
    private void enableControls() {
        addToMyTvButton.setClickable(true);
        seasonSelector.setEnabled(!singleSeason);
        ObjectAnimator seasonSelectorInAnimation = ObjectAnimator.ofFloat(seasonSelector, "alpha", 1f);
        ObjectAnimator descriptionOutAnimation = ObjectAnimator.ofFloat(descriptionView, "alpha", 1f);
        ObjectAnimator watchlistInAnimation = ObjectAnimator.ofFloat(addToMyTvButton, "alpha", 1f);
        ObjectAnimator statsInAnimation = ObjectAnimator.ofFloat(detailsEntsContainer, "alpha", 1f);
        ObjectAnimator gridOutAnimation = ObjectAnimator.ofFloat(episodeList, "alpha", 1f);
        ObjectAnimator channelLogoOutAnimation = ObjectAnimator.ofFloat(channelLogoOverlay, "alpha", 0f);
        AnimatorSet mltAnimatorSet = new AnimatorSet();
        mltAnimatorSet.setDuration(animationDuration).playTogether(seasonSelectorInAnimation, descriptionOutAnimation, watchlistInAnimation, statsInAnimation, gridOutAnimation, channelLogoOutAnimation);
        mltAnimatorSet.start();
    }

    /**
     * As the offset from currentScrollOffset decreases, alpha falls and scale rises by the same
     * amount. Example: image height 400 and offset -100 give alpha 300/400 = 0.75 and scale 1.25.
     */
    private void applyParallax(int scrollY) {
        float newAlpha = (heroImage.getHeight() + scrollY) / (float) heroImage.getHeight();
        heroImage.setAlpha(newAlpha);
        heroImage.setScaleX(2 - newAlpha);
        heroImage.setScaleY(2 - newAlpha);
    }

    /**
     * Finds the row under the point at x 40 and the helper's active height. If that row is of item
     * type 0, the spinner moves to its season, but only when that differs. Changing the selection
     * fires seasonSelectedListener, which does not scroll while the list is still moving.
     */
    private void syncSeasonSelector(RecyclerView episodeList) {
        View itemView = episodeList.findChildViewUnder(40, scrollHelper.measureActiveHeight());
        if (itemView != null) {
            final int start = episodeList.getChildAdapterPosition(itemView);
            SeriesItem item = episodeAdapter.getItem(start);
            if (item.getItemType() == 0) {
                int seasonSelected = item.getSeasonIndex();
                if (seasonSelector.getSelectedItemPosition() != seasonSelected) {
                    seasonSelector.setSelection(seasonSelected, true);
                }
            }
        }
    }

    /**
     * Uses the same probe as syncSeasonSelector and returns 0 when no row lies under the line, so
     * saveState then records the top of the list.
     */
    private int firstVisiblePosition(RecyclerView episodeList) {
        View itemView = episodeList.findChildViewUnder(40, scrollHelper.measureActiveHeight());
        if (itemView != null) {
            return episodeList.getChildAdapterPosition(itemView);
        }
        return 0;
    }

    /**
     * Centres the arrow on the button: the button's window X, plus half its width, minus half the
     * arrow width. Example: button at x 100, width 200, arrow 40 gives 100 - 20 + 100 = 180.
     */
    private void positionArrow(View arrowView, View mLikeButton) {
        int[] xyPos = new int[2];
        mLikeButton.getLocationInWindow(xyPos);
        int arrowWidth = arrowView.getContext().getResources().getDimensionPixelSize(R.dimen.more_like_arrow_width);
        int arrowX = xyPos[0] - (arrowWidth / 2);
        arrowX += mLikeButton.getWidth() / 2;
        arrowView.setX(arrowX);
    }

    @Override
    public void showSeries(final Series series, int position, final int seasonIndex, final int positionInSeason, final boolean isTransitioning) {
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollTargetHeight = appBarLayout.getHeight();

                if (isTransitioning) {
                    heroImage.animate().alpha(0.3f);
                    positionArrow(arrowView, moreLikeThisButton);
                    // During a transition the open panel takes part of the app bar's height, so
                    // the header is shortened by the panel height.
                    scrollTargetHeight -= moreLikeThisView.getMoreLikeThisViewHeight();
                }
                // Removing the listener here keeps later layouts from setting up the adapter
                // again, so this runs once per showSeries call.
                appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                applySeries(series, seasonIndex);
            }
        });
        if (seasonSelector != null) {
            List<String> seasons = new ArrayList<>();
            if (series.getSeasonCount() > 0) {
                for (int i = 0; i < series.getSeasons().size(); i++) {
                    Season season = series.getSeasons().get(i);
                    String strSeason = season.getTitle();
                    // Seasons without episodes get no spinner entry.
                    if (!season.getEpisodes().isEmpty()) {
                        seasons.add(strSeason);
                    }
                }
            }
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(rootView.getContext(), R.layout.closed_spinner_item, seasons);

            spinnerAdapter.setDropDownViewResource(R.layout.item_season_spinner);
            seasonSelector.setAdapter(spinnerAdapter);
        }
        // Counts every season, including those left out of the spinner for having no episodes.
        singleSeason = series.getSeasons().size() == 1;
        if (singleSeason) {
            seasonSelector.setEnabled(false);
            seasonSelector.setBackgroundColor(rootView.getResources().getColor(R.color.pdp_background));
        }
        if (series.getSeasonCount() == 0) {
            seasonSelector.setVisibility(View.GONE);
        }
        episodeList.setHasFixedSize(true);
        moreLikeThisView.setSeries(series);
        loadingContainer.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        // Repeats the zero-season check above, and also makes the spinner visible again when
        // seasons exist.
        seasonSelector.setVisibility(series.getSeasonCount() == 0 ? View.GONE : View.VISIBLE);
        episodeList.setVisibility(View.VISIBLE);
        moreLikeThisView.loadContent();
        // For a transition the panel is reopened without animation, using its own current layout
        // state.
        if (isTransitioning) {
            restoreState(false, getLayoutState());
        }
        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so later frames draw normally. Returning
                // false cancels only this drawing pass, and the scroll is posted to run after it.
                episodeList.getViewTreeObserver().removeOnPreDrawListener(this);
                episodeList.post(() -> scrollToSeason(position));
                return false;
            }

            private void scrollToSeason(final int start) {
                LinearLayoutManager lm = ((LinearLayoutManager) episodeList.getLayoutManager());

                // A target past the last visible row jumps straight there, offset by the active
                // height; a target already within reach smooth-scrolls.
                if (start > lm.findLastVisibleItemPosition()) {
                    lm.scrollToPositionWithOffset(start, scrollHelper.measureActiveHeight());
                } else {
                    episodeList.smoothScrollToPosition(start);
                }
            }
        };
        if (position > 0) {
            episodeList.getViewTreeObserver().addOnPreDrawListener(listener);
        }
        episodeList.setOnTouchListener(scrollHelper);
    }

    private void applySeries(Series series, int seasonIndex) {
        // The header height must be set before the adapter is attached, and the season is selected
        // only after that.
        episodeAdapter.setSeries(series, scrollTargetHeight);
        episodeList.setAdapter(episodeAdapter);
        episodeAdapter.getSelectedSeason().set(seasonIndex);
    }

    @Override
    public void saveState(Bundle bundle) {
        // Sends the panel's layout state, the selected season, the row under the active line and a
        // fixed 1 to the presenter.
        presenter.saveState(bundle, getLayoutState(), episodeAdapter.getSelectedSeason().get(), firstVisiblePosition(episodeList), 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The second argument is true when the touch falls outside the more-like-this panel.
        return presenter.handleTouch(event, !ViewUtils.isTouchInside(moreLikeThisView, event));
    }

    private View.OnClickListener moreLikeThisClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onMoreLikeThisClicked();
        }
    };

    /**
     * While the first row is on screen, the offset is that row's top, which decreases as the list
     * scrolls up. Once the row has left, the offset is fixed at minus the app bar height, so
     * parallax and child translation stop changing.
     */
    private int currentScrollOffset() {
        LinearLayoutManager lm = (LinearLayoutManager) episodeList.getLayoutManager();
        if (lm.findFirstVisibleItemPosition() != 0) {
            return 0 - appBarLayout.getHeight();
        }
        return episodeList.getChildAt(0).getTop();
    }

    /**
     * On every scroll step it moves the app bar children with the list, aligns the spinner,
     * updates the hero parallax, and then updates the toolbar title fade.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollHelper.translateChildren(currentScrollOffset());
            syncSeasonSelector(recyclerView);
            applyParallax(currentScrollOffset());
            updateTitleAlpha();
        }
    };

    private AdapterView.OnItemSelectedListener seasonSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            LinearLayoutManager m = (LinearLayoutManager) episodeList.getLayoutManager();
            // Scrolls only when the list is idle, so selections made by syncSeasonSelector during
            // a scroll do not make the list jump. Position 0 goes to the very top with no offset.
            // Other positions go one past the season's start position, offset by the active
            // height.
            if (episodeList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                if (position == 0) {
                    m.scrollToPositionWithOffset(0, 0);
                } else {
                    m.scrollToPositionWithOffset(episodeAdapter.getSeasonStartPosition(position) + 1, scrollHelper.measureActiveHeight());
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    @Override
    public void showBadge(String badgeText) {
        loadingSpinner.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(badgeText);
    }

    @Override
    public void showMoreLikeThis(HashMap<String, DownloadStatus> programmesToDownload) {
        episodeAdapter.setDownloadStatuses(programmesToDownload);
    }

    @Override
    public void hideProgress() {
        if (episodeAdapter != null) {
            episodeAdapter.release();
        }
    }

    @Override
    public void showDownloadStatus(DownloadProgress downloadProgress, SeriesItem item, int seasonIndex) {
        episodeAdapter.updateDownload(downloadProgress, item, seasonIndex);
    }

    private Parcelable getLayoutState() {
        return moreLikeThisView.getLayoutState();
    }

    @Override
    public void refreshLayout() {
        if (moreLikeThisButton != null) {
            moreLikeThisButton.performClick();
        }
    }

    @Override
    public void setLoading(boolean visible) {
        if (visible) {
            buttonsContainer.setVisibility(View.VISIBLE);
        } else {
            buttonsContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setDownloadEnabled(boolean enabled) {
        if (enabled) {
            moreLikeThisButton.setVisibility(View.VISIBLE);
        } else {
            moreLikeThisButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSubtitle(String subtitle) {
        // Null or empty text hides the season count view rather than leaving it blank.
        if (TextUtils.isEmpty(subtitle)) {
            seasonCountText.setVisibility(View.GONE);
        } else {
            seasonCountText.setVisibility(View.VISIBLE);
            seasonCountText.setText(subtitle);
        }
    }

    @Override
    public void showGenre(String subtitleGenre) {
        // Null or empty text hides the episode count view rather than leaving it blank.
        if (TextUtils.isEmpty(subtitleGenre)) {
            episodeCountText.setVisibility(View.GONE);
        } else {
            episodeCountText.setVisibility(View.VISIBLE);
            episodeCountText.setText(subtitleGenre);
        }
    }

    @Override
    public void showRating(String rating) {
        ageRatingBadge.setText(rating);
    }

    @Override
    public void onIndexChanged(int index) {
        //no op
    }
}
