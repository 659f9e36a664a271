/*
 * Maps an up-next BingeModel to the overlay's image, message and age rating text. A
 * NextEpisodeBingeModel is read through its VideoMetaData, and a TrailerBingeModel through its
 * first trailer. Any other model, and a trailer model with no trailers, yields a null image and
 * message.
 */
package com.selnelix.player.presentation;

import android.content.Context;
import android.content.res.Resources;

import com.selnelix.domain.carouselTrailers.entity.TrailerItem;
import com.selnelix.libs.core.player.overlay.OverlayContract;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;
import com.selnelix.player.interaction.binge.BingeModel;
import com.selnelix.player.interaction.binge.NextEpisodeBingeModel;
import com.selnelix.player.interaction.binge.TrailerBingeModel;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.rating.ParentalRatingsConverter;

import eu.sky.atlas.prod.es.R;

/**
 * What the end-of-playback overlay shows of what plays next: the next episode, or the first of
 * the up-next trailers, with its image, a line naming it and its age rating.
 */
public class OverlayModel implements OverlayContract.Model<BingeModel> {

    private final Resources resources;
    private final ParentalRatingsConverter ratingsConverter = new ParentalRatingsConverter();

    public OverlayModel(Context context, Resources resources) {
        this.resources = resources;
    }

    @Override
    public String getImageUrl(BingeModel item) {
        if (item instanceof NextEpisodeBingeModel) {
            return ((NextEpisodeBingeModel) item).getVideoMetaData().getImageUrl();
        }
        TrailerItem trailer = firstTrailer(item);
        return trailer != null ? trailer.getPosterImageUrl() : null;
    }

    @Override
    public String getMessage(BingeModel item) {
        if (item instanceof NextEpisodeBingeModel) {
            VideoMetaData next = ((NextEpisodeBingeModel) item).getVideoMetaData();
            // A null episode title falls back to the title; an empty one is kept, which gives a
            // message with an empty name.
            String title = next.getEpisodeTitle() != null ? next.getEpisodeTitle() : next.getTitle();
            return resources.getString(R.string.player_overlay_next_episode, title);
        }
        TrailerItem trailer = firstTrailer(item);
        return trailer != null ? resources.getString(R.string.player_overlay_next_trailer, trailer.getTitle()) : null;
    }

    @Override
    public AgeRatingModel getAgeRating(BingeModel item) {
        // Returns the same converter for every item, including null; the item only matters to
        // getAgeRatingText.
        return ratingsConverter;
    }

    @Override
    public String getAgeRatingText(BingeModel item) {
        if (item instanceof NextEpisodeBingeModel) {
            return ((NextEpisodeBingeModel) item).getVideoMetaData().getCertificate();
        }
        // Trailer models and models of any other type get no rating text.
        return null;
    }

    private static TrailerItem firstTrailer(BingeModel item) {
        // getTrailers must not return null, since isEmpty is called on it; an empty list is what
        // makes the trailer paths return null.
        if (item instanceof TrailerBingeModel && !((TrailerBingeModel) item).getTrailers().isEmpty()) {
            return ((TrailerBingeModel) item).getTrailers().get(0);
        }
        return null;
    }
}
