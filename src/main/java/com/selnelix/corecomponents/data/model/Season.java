package com.selnelix.corecomponents.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A season of a series: its title and its episodes in order.
 */
public class Season {

    private final String title;
    private final List<Episode> episodes;

    public Season(String title, List<Episode> episodes) {
        this.title = title;
        this.episodes = episodes == null ? new ArrayList<>() : episodes;
    }

    public String getTitle() {
        return title;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }
}
