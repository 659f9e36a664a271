package com.selnelix.player.extras.data;

import com.selnelix.corecomponents.data.model.Recommendation;
import com.selnelix.libs.player.core.DataRepository;
import com.selnelix.player.interaction.binge.BingeModel;
import com.selnelix.player.model.VideoMetaData;

/**
 * Loads what the player offers after a video: its next episodes, the up-next (binge) content and
 * recommendations. clear drops what was loaded for the previous video.
 */
public interface RecommendationLoader {

    DataRepository<BingeModel> getNextEpisodes(VideoMetaData videoMetaData);

    DataRepository<BingeModel> getBingeContent(VideoMetaData videoMetaData);

    DataRepository<Recommendation> getRecommendations(VideoMetaData videoMetaData);

    void clear();
}
