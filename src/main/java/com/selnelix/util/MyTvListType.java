/*
 * Lists the four My TV lists, each tied to one key string that serves as both its key and its
 * action.
 */
package com.selnelix.util;

import com.selnelix.domain.myTv.repository.MyTvAssetType;

public enum MyTvListType implements MyTvAssetType {
    RECENTLY_WATCHED("mytv.recently_watched"),
    CONTINUE_WATCHING("mytv.continue_watching"),
    DOWNLOADS("mytv.downloads"),
    WATCHLIST("mytv.watch_list");

    private final String key;

    MyTvListType(final String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the same string as getKey, so an action and its key never differ.
     */
    @Override
    public String getAction() {
        return key;
    }
}
