package com.selnelix.player.registry;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnelix.corecomponents.util.image.ImageSaver;
import com.selnelix.downloads.DownloadsProvider;
import com.selnelix.player.legacy.module.FacadeModule;

import eu.sky.atlas.prod.es.R;

/**
 * Hands out the player framework's parts to the app.
 */
public enum PlayerRegistry {
    Instance;

    private final FacadeModule facadeModule = new FacadeModule();
    private final PlayerProvider playerProvider = new PlayerProvider();

    public DownloadsProviderFactory getDownloadsProviderFactory() {
        return facadeModule::provideDownloadsProvider;
    }

    /**
     * Builds the downloads provider of the player framework.
     */
    public interface DownloadsProviderFactory {
        DownloadsProvider create(Context context, boolean mockFlavor, ImageSaver imageSaver);
    }

    /** The player's per-user store; cleared when the user signs out. */
    public PlayerProvider getInstance() {
        return playerProvider;
    }

    /** The player's settings for the SPS session. */
    public PlayerProvider getProvider() {
        return playerProvider;
    }

    /**
     * What the player keeps for the user, in the app's private store: the channel bouquet the SPS
     * session is for (the app's default until one is kept).
     */
    public static final class PlayerProvider {
        private static final String KEY_BOUQUET_ID = "bouquetId";

        public String getBouquetId(Context context) {
            return preferences(context).getString(KEY_BOUQUET_ID, context.getString(R.string.default_bouquet_id));
        }

        public void clear(Context context) {
            preferences(context).edit().clear().apply();
        }

        private static SharedPreferences preferences(Context context) {
            return context.getSharedPreferences("player_registry", Context.MODE_PRIVATE);
        }
    }
}
