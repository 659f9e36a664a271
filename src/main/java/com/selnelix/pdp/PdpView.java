/*
 * Contract for the programme details views. bind must be called first; it receives the context,
 * root view, palette, more-like-this listener, page listener and colour provider. The setters then
 * fill single fields from a programme. saveState and restoreState carry view state across
 * recreation in the Bundle the activity saves.
 */
package com.selnelix.pdp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.data.model.Programme;
import com.selnelix.util.PdpColorProvider;
import com.selnelix.view.widget.MoreLikeThisView;

/**
 * The programme details page's views (PdpViewImpl, MovieDetailsView): bound once, then filled
 * from the programme.
 */
public interface PdpView {

    void bind(Context context, View view, ColorPalette colorPalette,
              MoreLikeThisView.MoreLikeThisListener moreLikeThisListener,
              PdpContract.PdpListener listener, PdpColorProvider colorProvider);

    /**
     * The value is a View visibility constant. ProgrammeDetailsActivity passes VISIBLE or GONE.
     */
    void setPlayIconVisibility(int visibility);

    void showProgramme(Programme programme, boolean expandMoreLikeThis);

    void expandMoreLikeThis(boolean isAnimating, boolean showArrow);

    void collapseMoreLikeThis();

    void loadPackshot();

    void showError(String message);

    void saveState(Bundle state);

    void restoreState(Bundle state);

    /**
     * progress is a whole percentage and visibility is a View constant. The caller passes 0 with
     * GONE to hide the bar.
     */
    void setProgress(int progress, int visibility);

    void setDownloadProgress(int progress);

    void setDirectors(String directors);

    void setStarring(String starring);

    void setGenres(String genres);

    void setRating(Float rating);

    void setDuration(String duration);

    void setYearOfRelease(String yearOfRelease);

    void setAgeRating(String ageRating);

    void setSubtitlesAvailable(Boolean subtitlesAvailable);

    /**
     * Season, episode and show numbers arrive as strings and may be null.
     */
    void setLiveMetadata(boolean shouldShowAgeRating, boolean shouldShowRating, String seasonNum, String episodeNum, String showNum);

    void setButtonsVisibility(boolean shouldShowMovie, boolean shouldShowButtons, boolean hasMovie, boolean shouldShowMoreLikeThis);

    void setMoreLikeThisButtonVisibility(boolean shouldHideMoreLikeThisButton);

    void setAddToMyTvVisibility(boolean visibility);

    /**
     * The first flag is whether downloading is enabled at all; the second is whether this
     * programme can be downloaded.
     */
    void setDownloadVisibility(boolean isDownloadFeatureEnabled, boolean isDownload);
}
