/*
 * Final, package-private value class behind DbUpdateModel.create, holding four final fields that
 * the getters return. Its toString, equals and hashCode cover all four fields, so two instances
 * with the same values compare equal and hash alike.
 */
package com.selnelix.downloads.database.realm.model;

import com.sky.playerframework.player.coreplayer.api.download.DownloadErrorType;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState;

final class DbUpdateModelImpl extends DbUpdateModel {
    private final String contentId;
    private final SideloadState sideloadState;
    private final Long recordId;
    private final DownloadErrorType downloadErrorCode;

    DbUpdateModelImpl(String contentId, SideloadState sideloadState, Long recordId, DownloadErrorType downloadErrorCode) {
        // contentId is the one required field; equals and hashCode call methods on it with no null
        // check, and this guard keeps those calls valid.
        if (contentId == null) {
            throw new NullPointerException("Null contentId");
        }
        this.contentId = contentId;
        this.sideloadState = sideloadState;
        this.recordId = recordId;
        this.downloadErrorCode = downloadErrorCode;
    }

    @Override
    public String getContentId() {
        return this.contentId;
    }

    @Override
    public SideloadState getSideloadState() {
        return this.sideloadState;
    }

    @Override
    public Long getRecordId() {
        return this.recordId;
    }

    @Override
    public DownloadErrorType getDownloadErrorCode() {
        return this.downloadErrorCode;
    }

    @Override
    public String toString() {
        return "DBUpdateModel{contentId=" + this.contentId + ", sideloadState=" + this.sideloadState + ", recordId=" + this.recordId + ", downloadErrorCode=" + this.downloadErrorCode + "}";
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Accepts any DbUpdateModel, not only this class, and reads the other side through its
        // getters, so another subclass holding the same four values compares equal.
        if (!(obj instanceof DbUpdateModel)) {
            return false;
        }
        DbUpdateModel dbUpdateModel = (DbUpdateModel) obj;
        if (this.contentId.equals(dbUpdateModel.getContentId())) {
            SideloadState sideloadState = this.sideloadState;
            // The three optional fields compare null-safely: two nulls match, while one null
            // against a value does not.
            if (sideloadState == null ? dbUpdateModel.getSideloadState() == null : sideloadState.equals(dbUpdateModel.getSideloadState())) {
                Long l = this.recordId;
                if (l == null ? dbUpdateModel.getRecordId() == null : l.equals(dbUpdateModel.getRecordId())) {
                    // z, set true above, turns false only when the error types differ, under the
                    // same null rules as the other fields.
                    DownloadErrorType errorCode = this.downloadErrorCode;
                    if (errorCode == null) {
                        if (dbUpdateModel.getDownloadErrorCode() != null) {
                            z = false;
                        }
                    } else if (!errorCode.equals(dbUpdateModel.getDownloadErrorCode())) {
                        z = false;
                    }
                    return z;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order, XOR then multiply by 1000003, wrapping on int overflow; a
        // null field adds 0. With content hash h and the rest null, the result is (h ^ 1000003) *
        // 1000003 * 1000003 * 1000003.
        int hashCode = (((this.contentId.hashCode() ^ 1000003) * 1000003) ^ (this.sideloadState == null ? 0 : this.sideloadState.hashCode())) * 1000003;
        Long l = this.recordId;
        int i = 0;
        hashCode = (hashCode ^ (l == null ? 0 : l.hashCode())) * 1000003;
        DownloadErrorType errorCode = this.downloadErrorCode;
        if (errorCode != null) {
            i = errorCode.hashCode();
        }
        return hashCode ^ i;
    }
}
