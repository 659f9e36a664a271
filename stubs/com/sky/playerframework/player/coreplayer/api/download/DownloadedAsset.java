// Stand-in for the player framework's download engine (a device); see README, Stand-ins.
package com.sky.playerframework.player.coreplayer.api.download;

/**
 * Stand-in for the player framework's download engine: a downloaded (or downloading) asset. c() is
 * its expiry time in epoch milliseconds, e() its last error code (0 for none); both keep the
 * library's short names.
 */
public interface DownloadedAsset {
    Long getAssetId();

    String getContentId();

    int getTimeLeftToExpirationMinutes();

    long c();

    int e();
}
