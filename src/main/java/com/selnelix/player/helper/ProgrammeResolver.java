package com.selnelix.player.helper;

import android.text.TextUtils;

import com.selnelix.data.model.MyTvItem;
import com.selnelix.data.model.Programme;

/**
 * Picks the player's channel image and episode title from content models.
 */
public class ProgrammeResolver {

    /**
     * The light channel logo, shown over the player's dark background.
     */
    public String getChannelImageUrl(Programme programme) {
        return programme.getChannelLogoUrlLight();
    }

    /**
     * The item's episode title; without one, "S{season} E{episode}".
     */
    public String getEpisodeTitle(MyTvItem item) {
        return !TextUtils.isEmpty(item.getEpisodeTitle()) ? item.getEpisodeTitle()
                : "S" + item.getSeasonNumber() + " E" + item.getEpisodeNumber();
    }
}
