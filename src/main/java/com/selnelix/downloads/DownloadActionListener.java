/*
 * Receives primary and secondary download actions, each tagged with the analytics screen they came
 * from.
 */
package com.selnelix.downloads;

import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;

public interface DownloadActionListener {

    void onPrimaryAction(AnalyticsScreen from);

    void onSecondaryAction(AnalyticsScreen from);
}
