// Stand-in for the player framework's download engine (a device); see README, Stand-ins.
package com.sky.playerframework.player.coreplayer.drm.impl.sideload;

import android.os.Handler;
import android.os.Looper;

import com.nds.vgdrm.api.generic.VGDrmAsset;
import com.nds.vgdrm.api.generic.VGDrmFactory;
import com.sky.playerframework.player.coreplayer.api.a.a_2;
import com.sky.playerframework.player.coreplayer.api.a.f;
import com.sky.playerframework.player.coreplayer.api.a.g;
import com.sky.playerframework.player.coreplayer.api.download.DownloadErrorType;
import com.sky.playerframework.player.coreplayer.api.download.DownloadedAsset;
import com.sky.playerframework.player.coreplayer.api.download.DrmAssetManager;
import com.sky.playerframework.player.coreplayer.api.download.SideloadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the player framework's download engine (a device): keeps the downloads it was given,
 * moves each one on by a quarter of its size per second on the main looper (queued, downloading,
 * completed) and reports creation, progress, state changes and errors to its listeners. Pause,
 * resume, cancel and delete act on the download with the given asset id.
 */
public class SideloadEngine implements SideloadManager, DrmAssetManager {
    public static final long STEP_MS = 1000;
    static final long SIZE_BYTES = 400L * 1024 * 1024;
    static final long LIFETIME_MS = TimeUnit.DAYS.toMillis(30);

    private static SideloadEngine instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<a_2> downloadListeners = new CopyOnWriteArrayList<>();
    private final List<g> managerListeners = new CopyOnWriteArrayList<>();
    private final List<Asset> assets = new CopyOnWriteArrayList<>();
    private long nextRecordId = 1;
    private boolean initialised;

    /** For tests only: a fresh device, with no downloads and no listeners. */
    public static synchronized void resetForTest() {
        if (instance != null) instance.deleteAllAssets();
        instance = null;
    }

    public static synchronized SideloadEngine getInstance() {
        if (instance == null) {
            instance = new SideloadEngine();
        }
        return instance;
    }

    @Override
    public void a(a_2 listener) {
        if (!downloadListeners.contains(listener)) downloadListeners.add(listener);
    }

    @Override
    public void a() {
        // the engine needs no start-up of its own
    }

    @Override
    public synchronized void a(DownloadParams params) {
        Asset asset = find(params.getAssetId());
        if (asset != null && asset.state.isTransientState()) {
            c(params);
            return;
        }
        if (asset != null) assets.remove(asset);
        asset = new Asset(nextRecordId++, params);
        assets.add(asset);
        VGDrmFactory.getInstance().getVGDrmLocalCatalog().addAsset(new VGDrmAsset(asset.recordId));
        for (a_2 listener : downloadListeners) listener.a(asset.contentKey, asset, params);
        schedule(asset);
    }

    @Override
    public synchronized void b(DownloadParams params) {
        Asset asset = find(params.getAssetId());
        if (asset == null || !asset.state.isTransientState()) return;
        handler.removeCallbacks(asset.step);
        asset.state = SideloadState.PAUSED;
        notifyState(asset);
    }

    @Override
    public synchronized void c(DownloadParams params) {
        Asset asset = find(params.getAssetId());
        if (asset == null || asset.state != SideloadState.PAUSED) return;
        asset.state = SideloadState.QUEUED;
        notifyState(asset);
        schedule(asset);
    }

    @Override
    public synchronized void cancelSideload(SideloadParams params) {
        Asset asset = find(params.getAssetId());
        if (asset == null) return;
        handler.removeCallbacks(asset.step);
        assets.remove(asset);
    }

    /** Fails a download with the given error, as the device does when, say, its disk is full. */
    public synchronized void fail(String assetId, DownloadErrorType error) {
        Asset asset = find(assetId);
        if (asset == null) return;
        handler.removeCallbacks(asset.step);
        asset.state = SideloadState.FAILED;
        asset.errorCode = error.ordinal() + 1;
        for (a_2 listener : downloadListeners) listener.a(asset.contentKey, asset, error, 0, 0);
    }

    /** For tests only: the licence of a download runs out now. */
    public synchronized void expireForTest(String assetId) {
        Asset asset = find(assetId);
        if (asset != null) asset.expiresAt = System.currentTimeMillis() - LIFETIME_MS;
    }

    @Override
    public void addListener(g listener) {
        if (!managerListeners.contains(listener)) managerListeners.add(listener);
    }

    @Override
    public boolean isInitialised() {
        return initialised;
    }

    @Override
    public void initialise() {
        initialised = true;
        for (g listener : managerListeners) listener.d();
    }

    @Override
    public void shutdown() {
        initialised = false;
    }

    @Override
    public SideloadState getSideloadState(Long assetId) {
        Asset asset = findById(assetId);
        return asset == null ? SideloadState.NOT_INITIATED : asset.state;
    }

    @Override
    public List<DownloadedAsset> getDownloadedAssets() {
        return new ArrayList<>(assets);
    }

    @Override
    public DownloadedAsset getDownloadedAsset(Long assetId) {
        return findById(assetId);
    }

    @Override
    public synchronized void deleteAsset(long assetId) {
        Asset asset = findById(assetId);
        if (asset != null) {
            handler.removeCallbacks(asset.step);
            assets.remove(asset);
        }
    }

    @Override
    public synchronized boolean deleteAllAssets() {
        for (Asset asset : assets) handler.removeCallbacks(asset.step);
        assets.clear();
        return true;
    }

    private void schedule(Asset asset) {
        handler.postDelayed(asset.step, STEP_MS);
    }

    private synchronized void step(Asset asset) {
        if (!assets.contains(asset) || !asset.state.isTransientState() || asset.state == SideloadState.PAUSED) return;
        if (asset.state != SideloadState.DOWNLOADING) {
            asset.state = SideloadState.DOWNLOADING;
            notifyState(asset);
        }
        asset.downloaded = Math.min(SIZE_BYTES, asset.downloaded + SIZE_BYTES / 4);
        for (a_2 listener : downloadListeners) listener.b(asset.contentKey, asset);
        if (asset.downloaded >= SIZE_BYTES) {
            asset.state = SideloadState.COMPLETED;
            notifyState(asset);
        } else {
            schedule(asset);
        }
    }

    private void notifyState(Asset asset) {
        for (a_2 listener : downloadListeners) listener.a(asset.contentKey, asset);
    }

    private Asset find(String assetId) {
        for (Asset asset : assets) {
            if (asset.assetId != null && asset.assetId.equals(assetId)) return asset;
        }
        return null;
    }

    private Asset findById(Long recordId) {
        for (Asset asset : assets) {
            if (recordId != null && asset.recordId == recordId) return asset;
        }
        return null;
    }

    private final class Asset implements f {
        final long recordId;
        final String assetId;
        final String contentKey;
        volatile long expiresAt = System.currentTimeMillis() + LIFETIME_MS;
        final Runnable step = () -> step(this);
        volatile SideloadState state = SideloadState.QUEUED;
        volatile long downloaded;
        volatile int errorCode;

        Asset(long recordId, DownloadParams params) {
            this.recordId = recordId;
            this.assetId = params.getAssetId();
            this.contentKey = params.getMetadata() != null ? params.getMetadata().getContentKey() : params.getAssetId();
        }

        @Override
        public Long getAssetId() {
            return recordId;
        }

        @Override
        public String getContentId() {
            return assetId;
        }

        @Override
        public int getTimeLeftToExpirationMinutes() {
            return (int) TimeUnit.MILLISECONDS.toMinutes(expiresAt - System.currentTimeMillis());
        }

        @Override
        public long c() {
            return expiresAt;
        }

        @Override
        public int e() {
            return errorCode;
        }

        @Override
        public long f() {
            return downloaded;
        }

        /** The size is known once the transfer runs; a queued download reports none yet. */
        @Override
        public long g() {
            return state == SideloadState.QUEUED ? 0 : SIZE_BYTES;
        }

        @Override
        public SideloadState h() {
            return state;
        }
    }
}
