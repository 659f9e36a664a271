package com.selnelix.downloads.database.realm.modules;

import io.realm.annotations.RealmModule;

/**
 * Realm module class for downloads database.
 */

@RealmModule
public class DownloadsModule {
}
