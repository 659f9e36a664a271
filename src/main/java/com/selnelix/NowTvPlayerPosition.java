package com.selnelix;

/**
 * Where the viewer left an asset: its id, the share of it watched (percent) and the position in
 * seconds.
 */
public class NowTvPlayerPosition {

    private final String assetId;
    private final int percentage;
    private final int seconds;

    public NowTvPlayerPosition(String assetId, int percentage, int seconds) {
        this.assetId = assetId;
        this.percentage = percentage;
        this.seconds = seconds;
    }

    public String getAssetId() {
        return assetId;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getSeconds() {
        return seconds;
    }
}
