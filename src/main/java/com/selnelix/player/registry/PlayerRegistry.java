package com.selnelix.player.registry;

import android.content.Context;

import com.selnelix.corecomponents.util.image.ImageSaver;
import com.selnelix.downloads.DownloadsProvider;
import com.selnelix.player.legacy.module.FacadeModule;

/**
 * Hands out the player framework's parts to the app.
 */
public enum PlayerRegistry {
    Instance;

    private final FacadeModule facadeModule = new FacadeModule();

    public DownloadsProviderFactory getDownloadsProviderFactory() {
        return facadeModule::provideDownloadsProvider;
    }

    /**
     * Builds the downloads provider of the player framework.
     */
    public interface DownloadsProviderFactory {
        DownloadsProvider create(Context context, boolean mockFlavor, ImageSaver imageSaver);
    }
}
