/*
 * Realm-backed DownloadRepository. Each write asks RealmOperationFactory for a fresh operation
 * object and returns that object's Completable, which runs asynchronously. Each read opens an
 * instance through openRealm, which refreshes it before querying, and returns records from that
 * instance directly.
 */
package com.selnelix.downloads.database.realm;

import com.selnelix.downloads.database.DownloadCallbacks;
import com.selnelix.downloads.database.DownloadRepository;
import com.selnelix.downloads.database.realm.model.DbUpdateModel;
import com.selnelix.downloads.database.realm.model.DownloadRecord;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.List;

public class RealmDownloadRepository implements DownloadRepository {

    private RealmOperationFactory factory;

    public RealmDownloadRepository(RealmOperationFactory factory) {
        this.factory = factory;
    }

    @Override
    public io.reactivex.Completable saveContent(DownloadRecord content) {
        return saveOperation().execute(content);
    }

    @Override
    public DownloadRecord findByContentId(String contentId) {
        Realm realm = openRealm();
        // Returns the first record whose entityId matches, or null if none does.
        return realm.where(DownloadRecord.class).equalTo("entityId", contentId).findFirst();
    }

    @Override
    public DownloadRecord findById(long id) {
        Realm realm = openRealm();
        return realm.where(DownloadRecord.class).equalTo("fileSize", Long.valueOf(id)).findFirst();
    }

    @Override
    public DownloadRecord findByAssetId(String assetId) {
        Realm realm = openRealm();
        return realm.where(DownloadRecord.class).equalTo("title", assetId).findFirst();
    }

    @Override
    public boolean isEmpty() {
        // With no records the count is 0, so this returns true.
        return openRealm().where(DownloadRecord.class).count() <= 0;
    }

    @Override
    public io.reactivex.Completable deleteContent(String contentId) {
        return deleteOperation().execute(contentId);
    }

    @Override
    public io.reactivex.Completable deleteAll() {
        return deleteAllOperation().execute();
    }

    @Override
    public io.reactivex.Completable updateState(DbUpdateModel updateModel) {
        return updateOperation().execute(updateModel);
    }

    @Override
    public List<DownloadRecord> getAll() {
        // Copies the query results into an array and wraps it in a fixed-size list, so add and
        // remove on the returned list throw.
        RealmResults<DownloadRecord> records = openRealm().where(DownloadRecord.class).findAll();
        return Arrays.asList(records.toArray(new DownloadRecord[records.size()]));
    }

    /**
     * Opens a refreshed instance for the current thread and closes it; RealmOperationRunner calls
     * this when each transaction ends, whether it succeeded or failed.
     */
    public void close() {
        openRealm().close();
    }

    /**
     * Gets an instance for the current thread from the factory and refreshes it, so queries on it
     * see the latest committed writes.
     */
    public Realm openRealm() {
        Realm realm = factory.openRealm();
        closeRealm(realm);
        return realm;
    }

    /**
     * Only refreshes the instance; it stays open.
     */
    void closeRealm(Realm realm) {
        realm.refresh();
    }

    private DownloadCallbacks.SaveCallback saveOperation() {
        return factory.saveOperation(this);
    }

    private DownloadCallbacks.UpdateCallback updateOperation() {
        return factory.updateOperation(this);
    }

    private DownloadCallbacks.DeleteCallback deleteOperation() {
        return factory.deleteOperation(this);
    }

    private DownloadCallbacks.DeleteAllCallback deleteAllOperation() {
        return factory.deleteAllOperation(this);
    }
}
