/*
 * Concrete, final and package-private deep link value whose one constructor hands all eleven
 * values to the $AutoValue_DeepLinkData constructor in the same order and adds nothing.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;

final class AutoValue_DeepLinkData extends $AutoValue_DeepLinkData {

    AutoValue_DeepLinkData(String title, String endpoint, String type, String deeplink, String sectionNavigation, ColorPalette colorPalette, boolean addToWatchlist, String omniture, String action, int seasonNumber, int episodeNumber) {
        super(title, endpoint, type, deeplink, sectionNavigation, colorPalette, addToWatchlist, omniture, action, seasonNumber, episodeNumber);
    }
}
