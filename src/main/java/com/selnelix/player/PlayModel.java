/*
 * Immutable holder for the four player inputs, built through PlayerModel.create. The constructor
 * throws NullPointerException for a null videoMetaData or adSmartConfig, while playerParams may be
 * null. equals, hashCode and toString follow that rule: playerParams is compared null-safely and
 * hashes to 0 when null.
 */
package com.selnelix.player;

import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;

final class PlayModel extends PlayerModel {
    private final boolean isPhone;
    private final VideoMetaData videoMetaData;
    private final PlayerParams playerParams;
    private final AdSmartConfig adSmartConfig;

    PlayModel(
            boolean isPhone,
            VideoMetaData videoMetaData,
            PlayerParams playerParams,
            AdSmartConfig adSmartConfig
    ) {
        this.isPhone = isPhone;
        if (videoMetaData == null) {
            throw new NullPointerException("Null videoMetaData");
        }
        this.videoMetaData = videoMetaData;
        this.playerParams = playerParams;
        if (adSmartConfig == null) {
            throw new NullPointerException("Null adSmartConfig");
        }
        this.adSmartConfig = adSmartConfig;
    }

    @Override
    public boolean isPhone() {
        return isPhone;
    }

    @Override
    public VideoMetaData getVideoMetaData() {
        return videoMetaData;
    }

    @Override
    public PlayerParams getPlayerParams() {
        return playerParams;
    }

    @Override
    public AdSmartConfig getAdSmartConfig() {
        return adSmartConfig;
    }

    @Override
    public String toString() {
        return "PlayModel{"
                + "isPhone=" + isPhone + ", "
                + "videoMetaData=" + videoMetaData + ", "
                + "playerParams=" + playerParams + ", "
                + "adSmartConfig=" + adSmartConfig
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any PlayerModel and compares it through its getters, so equality does not depend
        // on the concrete class.
        if (o instanceof PlayerModel) {
            PlayerModel that = (PlayerModel) o;
            return (this.isPhone == that.isPhone())
                    && (this.videoMetaData.equals(that.getVideoMetaData()))
                    && ((this.playerParams == null) ? (that.getPlayerParams() == null) : this.playerParams.equals(that.getPlayerParams()))
                    && (this.adSmartConfig.equals(that.getAdSmartConfig()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash. A
        // boolean contributes 1231 for true and 1237 for false, the values Boolean.hashCode uses.
        // For isPhone true, the first step gives 1000003 XOR 1231.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= isPhone ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= videoMetaData.hashCode();
        h$ *= 1000003;
        h$ ^= (playerParams == null) ? 0 : playerParams.hashCode();
        h$ *= 1000003;
        h$ ^= adSmartConfig.hashCode();
        return h$;
    }

}
