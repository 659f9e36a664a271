/*
 * Drives a series detail screen. bind looks up the views under a root view, colours them, shows
 * the loading view and builds the episode adapter. showSeries then fills the episode and season
 * lists and hides the loading view. The two lists stay in step: scrolling the episodes selects the
 * matching season, and scrollToSeason scrolls the episodes to a season's rows using seasonOffsets.
 * restoreState opens the "more like this" panel and dims the other content. unbind, or a tap on
 * either overlay, closes the panel and restores the content. The other methods are setters that
 * update text, visibility and download state.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selnelix.downloads.quality.DLBitrateModule;
import com.selnelix.downloads.DownloadEventHandler.DownloadProgress;
import com.selnelix.domain.download.DownloadActionHandler;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;
import com.selnelix.util.ContextChecker;
import com.selnelix.util.DeviceFeatures;
import com.selnelix.util.PdpColorProvider;
import com.selnelix.view.adapter.EpisodeAdapter;
import com.selnelix.view.adapter.SeasonAdapter;
import com.selnelix.view.adapter.episode.EpisodeCallbacks;
import com.selnelix.view.widget.MoreLikeThisView;
import com.selnelix.view.widget.download.DownloadColors;
import com.selnelix.view.widget.download.button.DownloadButtonCallbacks;

import eu.sky.atlas.prod.es.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PdpScreen implements PdpLayoutView, SeasonAdapter.SeasonSelectListener {

    private Context context;
    private View rootView;
    private View detailsEntsHeader;

    private RecyclerView episodeList;
    private RecyclerView seasonList;
    private SeasonAdapter seasonAdapter;
    private EpisodeAdapter episodeAdapter;
    private ImageView arrow;
    private NowTvImageView pdpImage;
    private MoreLikeThisView moreLikeThis;
    private View detailsContainer;
    private View loadingView;
    private View seasonSelectorOverlay;
    private View episodeListOverlay;
    private TextView moreLikeThisButton;
    private View addToMyTvButton;
    private TextView errorText;
    private View loadingSpinner;
    private LinearLayout moreLayout;
    private int animationDuration;
    private PdpContracts.PdpView presenter;
    private AgeRatingBadge ageRatingBadge;
    private TextView episodeCountText;
    private TextView seasonCountText;
    /**
     * Adapter row where each non-empty season's block starts, indexed by season selector position;
     * rebuilt by showSeries and read by scrollToSeason, so scrollToSeason needs showSeries to have
     * run first.
     */
    private List<Integer> seasonOffsets = new ArrayList<>();

    /**
     * Set on the image, details container, episode list and season list, so a click on any of them
     * reaches the presenter as a content click.
     */
    private final View.OnClickListener primaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onContentClicked();
        }
    };

    private View.OnClickListener moreLikeThisClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onMoreLikeThisClicked();
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Starts from the first visible row. With more than 3 rows it looks two rows further
            // down (not past the last row), so the season that fills most of the screen is the one
            // selected.
            int lastVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            if (episodeAdapter.getItemCount() > 3) {
                lastVisiblePosition = Math.min(lastVisiblePosition + 2, episodeAdapter.getItemCount() - 1);
            }
            if (lastVisiblePosition != RecyclerView.NO_POSITION) {
                SeriesItem seriesItem = episodeAdapter.getItem(lastVisiblePosition);
                // Only a row of type 0 changes the selection; any other row leaves the selector as
                // it is.
                if (seriesItem.getItemType() == 0) {
                    int seasonIndex = seriesItem.getSeasonIndex();
                    seasonAdapter.setSelectedPosition(seasonIndex);
                    // Keeps the chosen season in view in the selector list as well as highlighted.
                    seasonList.scrollToPosition(seasonIndex);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Do nothing
        }
    };

    /**
     * Must run before the other methods, because it assigns every view field and creates
     * episodeAdapter; seasonAdapter is created only in showSeries.
     */
    @Override
    public void bind(final Context context, final View view,
                     MoreLikeThisView.MoreLikeThisListener onMoreLikeThisClickListener,
                     ColorPalette colorPalette, PdpContracts.PdpView presenter,
                     DownloadActionHandler downloadActionHandler,
                     EpisodeCallbacks episodeCallbacks,
                     int animationDuration, AgeRatingModel ageRatingModel,
                     PdpColorProvider pdpColorProvider) {
        this.context = context;
        this.rootView = view;
        this.presenter = presenter;
        this.animationDuration = animationDuration;

        episodeList = (RecyclerView) view.findViewById(R.id.episode_list);
        seasonList = (RecyclerView) view.findViewById(R.id.season_list);
        arrow = (ImageView) view.findViewById(R.id.arrow);
        pdpImage = (NowTvImageView) view.findViewById(R.id.img_pdp);
        seasonSelectorOverlay = view.findViewById(R.id.season_selector_overlay);
        episodeListOverlay = view.findViewById(R.id.episode_list_overlay);
        episodeList.setLayoutManager(new LinearLayoutManager(context));
        moreLayout = (LinearLayout) view.findViewById(R.id.more_layout);
        moreLikeThis = (MoreLikeThisView) view.findViewById(R.id.more_like_this_layout);
        moreLikeThisButton = (TextView) view.findViewById(R.id.btn_more_like_this);
        addToMyTvButton = view.findViewById(R.id.btn_add_to_my_tv);
        seasonList.setLayoutManager(new LinearLayoutManager(context));
        detailsContainer = view.findViewById(R.id.details_container);
        detailsEntsHeader = view.findViewById(R.id.details_ents_header);

        // Fullscreen devices use a different loading view, and the spinner and error text are
        // looked up inside whichever one was chosen.
        int pdpLoadingViewId = new DeviceFeatures().isFullscreen() ? R.id.fullscreen_pdp_loading_view : R.id.pdp_loading_view;
        loadingView = view.findViewById(pdpLoadingViewId);
        loadingSpinner = loadingView.findViewById(R.id.loading_spinner);
        errorText = (TextView) loadingView.findViewById(R.id.txt_pdp_error);

        // The loading view stays up from here until showSeries hides it; showBadge may swap the
        // spinner for error text in between.
        loadingView.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.VISIBLE);

        moreLikeThisButton.setOnClickListener(moreLikeThisClickListener);

        // A tap on either overlay closes the more-like-this panel, the same as calling unbind.
        View.OnClickListener onOverlayClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbind();
            }
        };

        seasonSelectorOverlay.setOnClickListener(onOverlayClick);
        episodeListOverlay.setOnClickListener(onOverlayClick);

        //Set item click listeners
        episodeList.setOnClickListener(primaryClickListener);
        pdpImage.setOnClickListener(primaryClickListener);
        detailsContainer.setOnClickListener(primaryClickListener);

        seasonCountText = (TextView) view.findViewById(R.id.txt_season_count);
        episodeCountText = (TextView) view.findViewById(R.id.txt_episode_count);

        ageRatingBadge = (AgeRatingBadge) view.findViewById(R.id.age_rating);

        moreLikeThis.setOnMoreLikeThisSelectedListener(onMoreLikeThisClickListener);
        // mutate gives the wrapped drawable its own state, so tinting it with the secondary colour
        // does not tint other uses of the same resource.
        Drawable drawable = DrawableCompat.wrap(view.getContext().getResources().getDrawable(R.drawable.more_like_this_arrow_dark_orange)).mutate();
        DrawableCompat.setTint(drawable, colorPalette.secondary());
        arrow.setImageDrawable(drawable);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(pdpColorProvider.getToolbarColor());

        moreLikeThis.setListContainerBackground(colorPalette.secondary());
        ButtonStyler.applyColor(moreLikeThisButton, pdpColorProvider.getButtonsColor());
        ButtonStyler.applyColor(addToMyTvButton, pdpColorProvider.getButtonsColor());

        int spinnerColor = colorPalette.secondary();
        // Built once per bind, with the palette's secondary colour for spinners and download
        // buttons; it is attached to the episode list only in showSeries.
        episodeAdapter = new EpisodeAdapter(view.getContext(),
                spinnerColor,
                downloadActionHandler,
                episodeCallbacks,
                null,
                new ContextChecker(context),
                ageRatingModel,
                DLBitrateModule.INSTANCE.getDLBitrateRetriever(context),
                createDownloadCallbacks(context, colorPalette));

    }

    private DownloadButtonCallbacks createDownloadCallbacks(Context context, ColorPalette colorPalette) {
        return DownloadColors.ColorStrategyFactory.create(context, colorPalette.secondary(), true);
    }

    /**
     * The arrow is centred under its button before the panel opens. The content is dimmed, and the
     * overlays are shown so that a tap outside the panel reaches unbind. A null layoutState leaves
     * the panel's layout state as it was.
     */
    @Override
    public void restoreState(boolean loading, Parcelable layoutState) {
        positionArrow(arrow, moreLikeThisButton);
        animateContentOut();
        moreLikeThis.expand(loading);
        seasonSelectorOverlay.setVisibility(View.VISIBLE);
        episodeListOverlay.setVisibility(View.VISIBLE);
        if(layoutState != null) {
            moreLikeThis.setLayoutState(layoutState);
        }
    }


    /**
     * Reverses restoreState: collapses the panel, fades the content back in and removes the
     * overlays so taps reach the lists again.
     */
    @Override
    public void unbind() {
        moreLikeThis.collapse();
        animateContentIn();
        seasonSelectorOverlay.setVisibility(View.GONE);
        episodeListOverlay.setVisibility(View.GONE);
    }

    @Override
    public void showSeries(Series series, int startSeasonIndex, int startEpisodeIndex, int initialSeasonPosition, boolean reloadMoreLikeThis) {
        episodeAdapter.setSeries(series, 0);
        seasonOffsets.clear();
        int episodeCount = 0;
        // Each season with episodes adds its episode count plus one row to the running total, so
        // seasonOffsets has one entry per selector position.
        for (Season season : series.getSeasons()) {
            if (season.getEpisodes().isEmpty()) {
                continue;
            }
            seasonOffsets.add(episodeCount);
            episodeCount += season.getEpisodes().size() + 1;
        }

        episodeList.hasFixedSize();
        episodeList.setNestedScrollingEnabled(false);
        episodeList.setAdapter(episodeAdapter);
        episodeList.setOnClickListener(primaryClickListener);

        int seasons = series.getSeasons().size();
        ArrayList<String> seasonsTitle = new ArrayList<>();

        // Titles use the same non-empty test as the offsets, so selector position n lines up with
        // seasonOffsets entry n.
        for (int i = 0; i < seasons; i++) {
            Season season = series.getSeasons().get(i);
            if (!season.getEpisodes().isEmpty()) {
                seasonsTitle.add(season.getTitle());
            }
        }

        seasonAdapter = new SeasonAdapter(rootView.getContext(), seasonsTitle, this);
        seasonList.setAdapter(seasonAdapter);
        seasonList.setOnClickListener(primaryClickListener);

        // Added only after seasonAdapter is set, because onScrolled writes the selected season
        // into it.
        episodeList.addOnScrollListener(scrollListener);

        moreLikeThis.setSeries(series);
        moreLikeThis.loadContent();

        // Re-opens the panel in its non-loading state, handing it back its own current layout
        // state.
        if (reloadMoreLikeThis) {
            this.restoreState(false, saveLayoutState());
        }

        // Only at this point is the loading view hidden and the episode list shown.
        loadingView.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        episodeList.setVisibility(View.VISIBLE);

        // A positive startSeasonIndex is used directly as an adapter row, without going through
        // seasonOffsets. Otherwise, an initialSeasonPosition of 0 or more both selects that season
        // and scrolls to it.
        if (startSeasonIndex > 0) {
            ((LinearLayoutManager) episodeList.getLayoutManager()).scrollToPositionWithOffset(startSeasonIndex, 0);
        } else if (initialSeasonPosition > RecyclerView.NO_POSITION) {
            seasonAdapter.setSelectedPosition(initialSeasonPosition);
            scrollToSeason(initialSeasonPosition);
        }
        // The current episode index is set in every case, after any scrolling.
        episodeAdapter.getCurrentPosition().set(startEpisodeIndex);
    }

    @Override
    public void scrollToSeason(int position) {
        // Position 0 scrolls to row 0, and any later position scrolls to one row past its offset.
        // With offsets [0, 4], position 1 scrolls to row 5. A position with no entry makes
        // List.get throw IndexOutOfBoundsException.
        int scrollTo = seasonOffsets.get(position) + (position > 0 ? 1 : 0);
        ((LinearLayoutManager) episodeList.getLayoutManager()).scrollToPositionWithOffset(scrollTo, 0);
    }

    /**
     * Undoes animateContentOut and makes the add button clickable again. Every dimmed view returns
     * to full opacity except the image, which goes to 0.2, not 1.
     */
    private void animateContentIn() {
        addToMyTvButton.setClickable(true);

        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(pdpImage, "alpha", 0.2f);
        ObjectAnimator scrollerFadeAnim = ObjectAnimator.ofFloat(episodeList, "alpha", 1f);
        ObjectAnimator buttonsAnim = ObjectAnimator.ofFloat(addToMyTvButton, "alpha", 1f);
        ObjectAnimator detailsFadeAnim = ObjectAnimator.ofFloat(detailsContainer, "alpha", 1f);
        ObjectAnimator detailsHeaderAnim = ObjectAnimator.ofFloat(detailsEntsHeader, "alpha", 1f);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.setDuration(animationDuration).playTogether(fadeOutAnim,
                scrollerFadeAnim,
                buttonsAnim,
                detailsFadeAnim,
                detailsHeaderAnim);
        animSetXY.start();
    }

    /**
     * All five fades run together over animationDuration: the image to 0.05, the list, add button
     * and details to 0.2. The add button cannot be clicked while the panel is open.
     */
    private void animateContentOut() {
        addToMyTvButton.setClickable(false);

        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(pdpImage, "alpha", 0.05f);
        ObjectAnimator scrollerFadeAnim = ObjectAnimator.ofFloat(episodeList, "alpha", 0.2f);
        ObjectAnimator buttonsAnim = ObjectAnimator.ofFloat(addToMyTvButton, "alpha", 0.2f);
        ObjectAnimator detailsFadeAnim = ObjectAnimator.ofFloat(detailsContainer, "alpha", 0.2f);
        ObjectAnimator detailsHeaderAnim = ObjectAnimator.ofFloat(detailsEntsHeader, "alpha", 0.2f);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.setDuration(animationDuration).playTogether(fadeOutAnim,
                scrollerFadeAnim,
                buttonsAnim,
                detailsFadeAnim,
                detailsHeaderAnim);
        animSetXY.start();
    }

    /**
     * Centres the arrow on the button as buttonLeft - arrowWidth / 2 + buttonWidth / 2, using
     * integer halves. A button at 100 that is 200 wide, with an arrow 40 wide, gives 100 - 20 +
     * 100 = 180. The button's window x is applied as the arrow's x.
     */
    private void positionArrow(View arrow, View moreLikeThisButton) {
        int[] location = new int[2];
        moreLikeThisButton.getLocationInWindow(location);
        int arrowWidth = arrow.getContext().getResources().getDimensionPixelSize(R.dimen.more_like_arrow_width);
        arrow.setX(location[0] - (arrowWidth / 2) + (moreLikeThisButton.getWidth() / 2));
    }

    /**
     * Always reports the event as not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


    /**
     * Hands the presenter the panel's layout state, the adapter's current episode index and the
     * first completely visible row, with a fixed 2 as the last argument.
     */
    @Override
    public void saveState(Bundle bundle) {
        LinearLayoutManager llm = (LinearLayoutManager) episodeList.getLayoutManager();
        presenter.saveState(bundle,
                saveLayoutState(),
                episodeAdapter.getCurrentPosition().get(),
                llm.findFirstCompletelyVisibleItemPosition(),
                2);
    }

    /**
     * Replaces the spinner with the given text inside the loading view, which itself stays
     * visible.
     */
    @Override
    public void showBadge(String text) {
        loadingSpinner.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(text);
    }

    /**
     * Only forwards the download statuses to the episode adapter; the more-like-this panel is not
     * touched.
     */
    @Override
    public void showMoreLikeThis(HashMap<String, DownloadStatus> downloads) {
        episodeAdapter.setDownloadStatuses(downloads);
    }

    @Override
    public void hideProgress() {
        // The null check covers a call made before bind has created the adapter.
        if (episodeAdapter != null) {
            episodeAdapter.release();
        }
    }

    @Override
    public void showDownloadStatus(DownloadProgress downloadProgress, SeriesItem seriesItem, int position) {
        episodeAdapter.updateDownload(downloadProgress, seriesItem, position);
    }

    private Parcelable saveLayoutState() {
        return moreLikeThis.getLayoutState();
    }

    /**
     * Fires the button's click listener, which ends in presenter.onMoreLikeThisClicked; before
     * bind the button is null and nothing happens.
     */
    @Override
    public void refreshLayout() {
        if (moreLikeThisButton != null) {
            moreLikeThisButton.performClick();
        }
    }

    /**
     * INVISIBLE, rather than GONE, keeps the layout's space while nothing is loading.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The flag shows or hides the more-like-this button; GONE also removes its space.
     */
    @Override
    public void setDownloadEnabled(boolean visible) {
        if (visible) {
            moreLikeThisButton.setVisibility(View.VISIBLE);
        } else {
            moreLikeThisButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty subtitle hides the season count field; any other text is shown in it.
     */
    @Override
    public void showSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            seasonCountText.setVisibility(View.GONE);
        } else {
            seasonCountText.setVisibility(View.VISIBLE);
            seasonCountText.setText(subtitle);
        }
    }

    /**
     * A null or empty genre hides the episode count field; any other text is shown in it.
     */
    @Override
    public void showGenre(String genre) {
        if (TextUtils.isEmpty(genre)) {
            episodeCountText.setVisibility(View.GONE);
        } else {
            episodeCountText.setVisibility(View.VISIBLE);
            episodeCountText.setText(genre);
        }
    }

    /**
     * The rating goes to the badge as given, with no empty check.
     */
    @Override
    public void showRating(String rating) {
        ageRatingBadge.setText(rating);
    }
}
