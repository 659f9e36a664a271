/*
 * Concrete, final and package-private details value whose constructor forwards its nineteen
 * arguments, unchanged and in order, to $AutoValue_DetailsItem.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import java.util.ArrayList;

final class AutoValue_DetailsItem extends $AutoValue_DetailsItem {

    /**
     * Many neighbouring parameters share a type, such as the two channel logo URLs or seasonNumber
     * and episodeNumber, so a call that swaps them still compiles; keep the order matched to the
     * superclass.
     */
    AutoValue_DetailsItem(String title, String endpoint, String catalogType, String sectionType, String classification, String synopsis, String channelLogoUrlDark, String channelLogoUrlLight, String portraitImageUrl, String certificate, String seasonsAsString, String episodesAsString, int seasonNumber, int episodeNumber, String identifier, String landscapeImageUrl, ColorPalette colorPalette, String seriesUuid, ArrayList<String> privacyRestrictions) {
        super(title, endpoint, catalogType, sectionType, classification, synopsis, channelLogoUrlDark, channelLogoUrlLight, portraitImageUrl, certificate, seasonsAsString, episodesAsString, seasonNumber, episodeNumber, identifier, landscapeImageUrl, colorPalette, seriesUuid, privacyRestrictions);
    }
}
