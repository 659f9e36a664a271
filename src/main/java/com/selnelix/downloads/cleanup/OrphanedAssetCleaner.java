/*
 * Deletes one asset from the local VGDrm catalog by its record id, logging the record name first.
 * If the id is null or the lookup throws, nothing is deleted and the lookup error is only logged.
 */
package com.selnelix.downloads.cleanup;

import com.nds.vgdrm.api.generic.VGDrmAsset;
import com.nds.vgdrm.api.generic.VGDrmFactory;
import com.nds.vgdrm.api.generic.VGDrmLocalCatalog;

/**
 * Removes an asset left behind in the local DRM catalog.
 */

public class OrphanedAssetCleaner {

    private VGDrmFactory factory;

    public OrphanedAssetCleaner(VGDrmFactory factory) {
        this.factory = factory;
    }

    public void clean(String recordName, Long assetRecordId) {
        timber.log.Timber.d("Cleaning Orphaned Asset: %s", recordName);
        VGDrmAsset asset = getAsset(assetRecordId);
        if (asset != null) {
            getCatalog().deleteAsset(asset);
        }
    }

    private VGDrmAsset getAsset(Long assetRecordId) {
        VGDrmAsset asset = null;
        // A null id skips the catalog lookup entirely, so getAsset returns null and clean deletes
        // nothing.
        if (assetRecordId != null) {
            try {
                asset = getCatalog().getAssetByRecordId(assetRecordId);
            } catch (Exception e) {
                timber.log.Timber.e(e, "Orphaned Asset not found");
            }
        }
        return asset;
    }

    /**
     * The catalog is fetched from the factory on every call and is not cached in a field.
     */
    private VGDrmLocalCatalog getCatalog() {
        return factory.getVGDrmLocalCatalog();
    }

}
