package com.selnelix.player.overlay.model;

import com.selnelix.player.AppComponent;
import com.selnelix.player.binge.NextItemModel;
import com.selnelix.player.interaction.binge.BingeModel;
import com.selnelix.player.interaction.binge.NextEpisodeBingeModel;
import com.selnelix.player.model.VideoMetaData;

/**
 * Turns what plays after a video into the item a binge countdown offers. Only a next episode
 * makes one; trailers are not played by binge.
 */
public class BingeModelFactory {

    private final AppComponent appComponent;

    public BingeModelFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Returns null when the model offers no next episode. A kids episode does not autoplay while
     * the viewer has opted out of kids autoplay.
     */
    public BingeItem create(BingeModel bingeModel) {
        if (!(bingeModel instanceof NextEpisodeBingeModel)) {
            return null;
        }
        VideoMetaData next = ((NextEpisodeBingeModel) bingeModel).getVideoMetaData();
        Long season = next.getSeasonNumber();
        NextItemModel nextItemModel = new NextItemModel(next.getEpisodeTitle(),
                season != null ? String.valueOf(season) : null,
                next.getImageUrl());
        boolean autoplay = !(next.isKidsContent() && appComponent.isKidsAutoplayOptOut(false));
        return new BingeItem(next, nextItemModel, autoplay);
    }
}
