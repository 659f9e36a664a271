package com.selnelix.contract.error;

import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;

/**
 * Where a screen registers to be shown the download errors reported while it is up.
 */
public interface ErrorRegistry {
    void register(ErrorCallback callback, AnalyticsScreen screen);
}
