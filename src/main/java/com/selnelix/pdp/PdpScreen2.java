/*
 * Declares a screen that is bound with the contract presenter, a palette, a colour provider and a
 * more-like-this listener, and later unbound. Its other methods push programme details, watchlist,
 * download and availability state, and watch progress to the display. They also save or restore
 * that state through a Bundle.
 */
package com.selnelix.pdp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.data.model.Programme;
import com.selnelix.util.PdpColorProvider;
import com.selnelix.view.widget.MoreLikeThisView;

public interface PdpScreen2 {
    /**
     * Takes PdpContract.Presenter, so input from this screen goes to the same presenter the
     * contract defines.
     */
    void bind(Context context, View rootView, ColorPalette colorPalette, MoreLikeThisView.MoreLikeThisListener mltListener, PdpContract.Presenter presenter, PdpColorProvider pdpColorProvider);

    void unbind();

    void hideProgress();

    void updateDownloadState(int i);

    void showProgramme(Programme programme, boolean z);

    void setLoading(boolean z);

    void showBadge(String str);

    void showSubtitle(String str);

    void showGenre(String str);

    void showRating(String str);

    void setProgress(Float f);

    void showChannelLogo(String str);

    void showSynopsis(String str);

    void showTitle(String str);

    void setAddedToWatchList(Boolean bool);

    void showAvailability(boolean z, boolean z2, String str, String str2, String str3);

    void setWatchListState(boolean z, boolean z2);

    void setDownloadButtonState(boolean z, boolean z2);

    void setButtonsState(boolean z, boolean z2, boolean z3, boolean z4);

    void setDownloadEnabled(boolean z);

    void updateDownloadProgress(int i);

    void restoreState(Bundle bundle);

    void saveState(Bundle bundle);

    /**
     * The parameter names give both the start position and the duration in milliseconds.
     */
    void showWatchProgress(int startPosInMillis, int durationInMillis);
}
