// Stand-in for the NDS VGDRM library (a DRM device); see README, Stand-ins.
package com.nds.vgdrm.api.generic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the NDS VGDRM library (a DRM device): its catalogue of protected assets by record id. */
public class VGDrmLocalCatalog {
    private final Map<Long, VGDrmAsset> assets = new ConcurrentHashMap<>();

    /** Records an asset, as the device does when a protected download is stored. */
    public void addAsset(VGDrmAsset asset) {
        assets.put(asset.getRecordId(), asset);
    }

    public VGDrmAsset getAssetByRecordId(Long recordId) {
        VGDrmAsset asset = recordId == null ? null : assets.get(recordId);
        if (asset == null) {
            throw new IllegalArgumentException("No asset with record id " + recordId);
        }
        return asset;
    }

    public void deleteAsset(VGDrmAsset asset) {
        assets.remove(asset.getRecordId());
    }
}
