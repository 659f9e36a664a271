/*
 * Holds the single Realm configuration for the downloads store and builds the per-call write
 * operations, handing each the same main-thread Handler so their transactions are started from the
 * main looper.
 */
package com.selnelix.downloads.database.realm;

import android.os.Handler;
import android.os.Looper;

import com.selnelix.downloads.database.DownloadCallbacks;
import com.selnelix.downloads.database.realm.modules.DownloadsModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmOperationFactory {
    private final RealmConfiguration realmConfig;
    /**
     * Created once per factory and shared by every operation it builds.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RealmOperationFactory() {
        // Stores below version 9 pass through DownloadsMigration when opened, so a new schema
        // change needs both a higher version here and a matching step there.
        realmConfig = new RealmConfiguration.Builder()
                .name("downloads.realm")
                .schemaVersion(9L)
                .migration(new DownloadsMigration())
                .modules(new DownloadsModule())
                .build();
    }

    DownloadCallbacks.SaveCallback saveOperation(RealmDownloadRepository provider) {
        return new SaveDownloadOperation(provider, mainHandler);
    }

    DownloadCallbacks.UpdateCallback updateOperation(RealmDownloadRepository provider) {
        return new UpdateDownloadOperation(provider, mainHandler);
    }

    DownloadCallbacks.DeleteCallback deleteOperation(RealmDownloadRepository provider) {
        return new DeleteDownloadOperation(provider, mainHandler);
    }

    DownloadCallbacks.DeleteAllCallback deleteAllOperation(RealmDownloadRepository provider) {
        return new DeleteAllDownloadsOperation(provider, mainHandler);
    }

    Realm openRealm() {
        return Realm.getInstance(realmConfig);
    }
}
