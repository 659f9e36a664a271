/*
 * Abstract value type for the player's inputs; create is its only factory and returns a PlayModel,
 * which checks nulls and defines equality.
 */
package com.selnelix.player;

import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;

public abstract class PlayerModel {

    public static PlayerModel create(
            boolean isPhone,
            VideoMetaData videoMetaData,
            PlayerParams playerParams,
            AdSmartConfig adSmartConfig
    ) {
        return new PlayModel(
                isPhone,
                videoMetaData,
                playerParams,
                adSmartConfig
        );
    }

    /**
     * Copies every field of initialModel except playerParams into a new model, so the original
     * stays unchanged and create's null checks run again.
     */
    public static PlayerModel withPlayerParams(PlayerModel initialModel, PlayerParams playerParams) {
        return create(initialModel.isPhone(), initialModel.getVideoMetaData(), playerParams, initialModel.getAdSmartConfig());
    }

    public abstract boolean isPhone();
    public abstract VideoMetaData getVideoMetaData();
    public abstract PlayerParams getPlayerParams();
    public abstract AdSmartConfig getAdSmartConfig();

}
