/*
 * Declares the layout of the series page. bind attaches it to a view, the page's PdpView,
 * listeners, palette, rating model and download handler; the show and set methods fill it;
 * saveState and restoreState carry the list layout state; and unbind detaches it.
 */
package com.selnelix.pdp;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import com.selnelix.DownloadStatus;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.data.model.Series;
import com.selnelix.data.model.SeriesItem;
import com.selnelix.domain.download.DownloadActionHandler;
import com.selnelix.downloads.DownloadEventHandler.DownloadProgress;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;
import com.selnelix.pdp.PdpContracts.PdpView;
import com.selnelix.util.PdpColorProvider;
import com.selnelix.view.adapter.episode.EpisodeCallbacks;
import com.selnelix.view.widget.MoreLikeThisView;

import java.util.HashMap;

public interface PdpLayoutView {

    /**
     * Takes the selected season and episode indices along with the season count and the watchlist
     * flag, so one call draws the whole header.
     */
    void showSeries(Series series, int selectedSeasonIndex, int selectedEpisodeIndex, int seasonCount, boolean isAddedToWatchlist);

    void setLoading(boolean loading);

    void hideProgress();

    void restoreState(boolean hasCollection, Parcelable recyclerViewLayoutState);

    /**
     * Targets the item by season index, so the layout can find the row whose download status
     * changed.
     */
    void showDownloadStatus(DownloadProgress downloadProgress, SeriesItem series, int seasonIndex);

    void showMoreLikeThis(HashMap<String, DownloadStatus> downloadStatuses);

    void showBadge(String pcrCode);
    void showSubtitle(String subtitle);
    void showGenre(String genre);
    void showRating(String ageRating);

    void setDownloadEnabled(boolean enabled);

    void refreshLayout();

    boolean onTouchEvent(MotionEvent ev);

    /**
     * initialTabIndex selects the tab shown first, and the same PdpView passed here receives the
     * layout's page events.
     */
    void bind(Context context,
              View view,
              MoreLikeThisView.MoreLikeThisListener moreLikeThisListener,
              ColorPalette palette,
              PdpView pdpView,
              DownloadActionHandler downloadManager,
              EpisodeCallbacks episodeCallbacks,
              int initialTabIndex,
              AgeRatingModel model,
              PdpColorProvider colorProvider);

    void unbind();

    void saveState(Bundle outState);
}
