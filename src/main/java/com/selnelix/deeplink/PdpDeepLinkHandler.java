/*
 * Opens a details screen above the main screen. It builds the main intent, chooses the details
 * intent by asset type, adds the same deep-link extras the other handlers use and starts both as
 * one stack. Episodes go to SeriesDetailsActivity with season and episode numbers; programmes go
 * to ProgrammeDetailsActivity; every other type goes to SeriesDetailsActivity through the shared
 * BasePdpActivity factory.
 */
package com.selnelix.deeplink;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.selnelix.data.model.DeepLinkData;
import com.selnelix.data.model.Series;
import com.selnelix.domain.content.ContentType;
import com.selnelix.pdp.BasePdpActivity;
import com.selnelix.pdp.ProgrammeDetailsActivity;
import com.selnelix.pdp.SeriesDetailsActivity;

public class PdpDeepLinkHandler extends BaseDeepLinkHandler {

    @Override
    public void openDestination(Context context, DeepLinkData deepLinkData) {
        Intent mainIntent = createMainIntent(context);
        // A Series carrying only the section navigation, with a null uuid; it is passed for
        // episodes and non-programme types, and null is passed for programmes.
        Series series = Series.builder().uuid(null).sectionNavigation(deepLinkData.getSectionNavigation()).build();
        Intent detailIntent;
        // Calling equalsIgnoreCase on the constant means a null type simply fails to match, and
        // differing case still matches.
        if (ContentType.TYPE_ASSET_EPISODE.getValue().equalsIgnoreCase(deepLinkData.getType())) {
            detailIntent = SeriesDetailsActivity.createIntent(context.getApplicationContext(),
                    deepLinkData.getSectionNavigation(), null, deepLinkData.getEndpoint(), null,
                    deepLinkData.getSeasonNumber(), deepLinkData.getEpisodeNumber(), null, series, mainIntent);
        } else {
            // Example: type "PROGRAMME" in any case gives true, so ProgrammeDetailsActivity is
            // used with no series; any other value gives SeriesDetailsActivity with the series.
            boolean isProgramme = ContentType.TYPE_ASSET_PROGRAMME.getValue().equalsIgnoreCase(deepLinkData.getType());
            detailIntent = BasePdpActivity.Companion.createIntent(context.getApplicationContext(), resolveDetailsClass(isProgramme),
                    deepLinkData.getSectionNavigation(), null, deepLinkData.getEndpoint(), null,
                    isProgramme ? null : series, mainIntent);
        }

        detailIntent.putExtra("WATCH_LIST_ADD", deepLinkData.getAddToWatchlist());

        detailIntent.setAction("DEEP_LINK");
        detailIntent.putExtra("SECTION_NAVIGATION", deepLinkData.getSectionNavigation());
        detailIntent.putExtra("END_POINT", deepLinkData.getEndpoint());
        detailIntent.putExtra("ASSET_TYPE", deepLinkData.getType());
        detailIntent.putExtra("DEEP_LINK_PARAM_CAMPAIGN", deepLinkData.getOmniture());

        // The main intent comes first so it sits beneath the details screen, and backing out of
        // details lands on the main screen.
        ContextCompat.startActivities(context, new Intent[]{mainIntent, detailIntent});
    }

    public Class resolveDetailsClass(Boolean isProgramme) {
        // false selects SeriesDetailsActivity, the same screen episodes open in.
        return isProgramme ? ProgrammeDetailsActivity.class : SeriesDetailsActivity.class;
    }
}
