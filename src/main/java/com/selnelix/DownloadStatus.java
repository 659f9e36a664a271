package com.selnelix;

/**
 * The download status of one item, keyed by its content id in the map the series page hands to its
 * episode list (PdpContracts.PdpScreen.showMoreLikeThis).
 */
public class DownloadStatus {
}
