/*
 * Reports playback sessions and player errors to the Conviva client library. initialize stores
 * configuration values and builds the static Client once; createSession then builds content
 * metadata and opens a session, attachStreamer binds a PlayerStateManager and NexPlayer bridge and
 * subscribes to player errors, and cleanupSession ends the session and releases those objects. The
 * sessionId field is the shared state that gates most calls: stream URL updates, tags and custom
 * events go out only while it is non-negative. Player error callbacks are turned into text and
 * sent as fatal errors unless suppressEvents is set.
 */
package com.sky.playerframework.player.addons.analytics.conviva;

import android.content.Context;
import android.util.Log;

import com.conviva.api.AndroidSystemInterfaceFactory;
import com.conviva.api.Client;
import com.conviva.api.ClientSettings;
import com.conviva.api.ContentMetadata;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemFactory;
import com.conviva.api.SystemSettings;
import com.conviva.api.player.PlayerStateManager;
import com.conviva.api.system.SystemInterface;
import com.conviva.playerinterface.nexstreaming.CVNexPlayerInterface;
import com.nexstreaming.nexplayerengine.NexPlayer;
import com.sky.playerframework.player.coreplayer.BasePlayerAddon;
import com.sky.playerframework.player.coreplayer.PlayerEventListener;
import com.sky.playerframework.player.coreplayer.api.error.ErrorCategory;
import com.sky.playerframework.player.coreplayer.api.error.ErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ConvivaTracker extends BasePlayerAddon implements ConvivaAnalytics {

	private static final String TAG = ConvivaTracker.class.getSimpleName();

	private ContentMetadata contentMetadata;
	private PlayerStateManager playerStateManager;
	private CVNexPlayerInterface nexPlayerInterface;

	private SystemInterface systemInterface;
	private SystemSettings systemSettings;
	private ClientSettings clientSettings;
	private SystemFactory systemFactory;

	/**
	 * Held weakly so this tracker does not keep the controller alive; cleanupSession uses it to
	 * remove the error listener.
	 */
	private WeakReference<PlaybackController> streamerRef;
    private boolean suppressEvents = false;
	/**
	 * Static, so every tracker instance shares one client; reportError checks only this field and
	 * not initialized.
	 */
	private static Client client;
	// -2 means no active session
	private int sessionId = -2;
	/**
	 * Set before the client is built so repeated initialize calls return early; cleared again when
	 * the system interface is not initialized, so a later call can retry.
	 */
	private boolean initialized;
	private String playerName;
	private String viewerId;
	private String appVersion;
	private String deviceId;
	private String frameworkVersion;

    private final ConvivaClientFactory clientFactory;

	/**
	 * Takes the factory that builds the client and resolves the native player; the public
	 * constructor passes the default factory.
	 */
	ConvivaTracker(final ConvivaClientFactory clientFactory) {
		this.clientFactory = clientFactory;
	}

	public ConvivaTracker() {
        this(new ConvivaClientFactory());
    }

	@Override
	public void initialize(final ConvivaConfigBuilder builder, final Context context) {
		Log.d(TAG, "initialize ");
		playerName = builder.playerName();
		viewerId = builder.viewerId();
		appVersion = builder.appVersion();
		deviceId = builder.deviceId();
		frameworkVersion = builder.frameworkVersion();

		Log.d(TAG, "initialize: player name = '" + playerName + "'");
		Log.d(TAG, "initialize: client key set = " + (builder.clientKey() != null));

		try {
			setUpClient(context, builder.gatewayUrl(), builder.clientKey());
		} catch (Exception e) {
			Log.e(TAG, "initialize: Exception: " + e.toString());
		}
	}

	/**
	 * Maps each player error callback to a name and code for reportEvent; onErrorCode has no name,
	 * so the code itself becomes the message and 0 is passed, which reportEvent prints with no
	 * suffix (code 7 gives the message "7").
	 */
	private PlayerEventListener playerListener = new PlayerEventListener(){
        @Override
		public void onError(PlaybackErrorCode playerError, int errorCode){
			reportEvent(playerError.name(),errorCode);
		}
        @Override
		public void onError(ErrorCategory category, int errorCode) {
            reportEvent(category.name(),errorCode);
        }
        @Override
		public void onError(ErrorCode error, int errorCode) {
            reportEvent(error.name(),errorCode);
        }
        @Override
		public void onErrorCode(int errorCode) {
            reportEvent(Integer.toString(errorCode),0);
        }

        @Override
        public void onFailover(Map<String, Object> eventDataMap) {
            // Failover data goes out as a custom event, which sendCustomEvent drops when no
            // session is active.
            sendCustomEvent("DAI-Failover-And", eventDataMap);
        }
	};

	private void setUpClient(final Context context, final String gatewayUrl, final String clientKey) {
		if (initialized) {
			return;
		}

		initialized = true;

		systemInterface = AndroidSystemInterfaceFactory.buildSecure(context);
		if (systemInterface.isInitialized()) {
			systemSettings = new SystemSettings();
			systemSettings.allowUncaughtExceptions = false;
			systemFactory = new SystemFactory(systemInterface, systemSettings);

			clientSettings = new ClientSettings(clientKey);
			// A null or empty gateway URL leaves the ClientSettings default in place.
			if ((gatewayUrl != null) && !gatewayUrl.isEmpty()) {
				clientSettings.gatewayUrl = gatewayUrl;
			}

			client = clientFactory.createClient(clientSettings, systemFactory);
		} else {
			// Clearing the flag lets a later initialize call try the whole setup again.
			initialized = false;
		}
	}

	@Override
	public void createSession(final ConvivaAnalyticsData data) {
		Log.d(TAG, "createSession called with [" + data + "]");

		// A session opens only when a client exists and none is active, so a second createSession
		// before cleanupSession is ignored.
		if (initialized && (client != null) && (sessionId < 0)) {
			try {
				contentMetadata = buildContentMetadata(data);
				// If this throws, sessionId keeps its earlier negative value, so session-gated
				// calls stay no-ops.
				sessionId = client.createSession(contentMetadata);
				Log.d(TAG, "createSession: Session created with ID " + sessionId);
			} catch (final ConvivaException e) {
				Log.e(TAG, "createSession: Exception: " + e.toString());
			}
		}
	}

	/**
	 * Without the client from initialize the error is dropped. The error is sent with the current
	 * sessionId, whatever that value is.
	 */
	public void reportError(final String message) {
		Log.d(TAG, "reportError called with [" + message + "]");
		if (client == null) {
			return;
		}

		try {
			client.reportError(sessionId, message, Client.ErrorSeverity.FATAL);
		} catch (final ConvivaException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateStreamUrl(String streamUrl) {
		// Outside a session (sessionId is negative) there is no metadata to update.
		if (sessionId < 0) {
			return;
		}
		// For a localhost URL that wraps another URL, searching for "http" from index 1 skips the
		// leading scheme and finds the inner one, and everything before it is dropped; with no
		// second "http" the URL is kept as is.
		if(streamUrl.contains("localhost")){
			int index = streamUrl.indexOf("http", 1);
			if (index >= 0) {
				streamUrl = streamUrl.substring(index);
			}
		}

		// Update the session metadata and send only the changed field to Conviva
		contentMetadata.streamUrl = streamUrl;

		final ContentMetadata contentMetadataNoComputation = new ContentMetadata();
		contentMetadataNoComputation.streamUrl = streamUrl;
		try {
			client.updateContentMetadata(sessionId, contentMetadataNoComputation);
		} catch (ConvivaException e) {
			Log.e(TAG, "updateStreamUrl: Exception: " + e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void setSeekStart(final int seekTimeInMillis) {
		// No player is attached before attachStreamer.
		if (playerStateManager == null) {
			return;
		}
		try {
			playerStateManager.setPlayerSeekStart(seekTimeInMillis);
			Log.d(TAG, "setPlayerSeekStart: Seeking initiated at: " + seekTimeInMillis);
		} catch (ConvivaException e) {
			Log.e(TAG, "setPlayerSeekStart: Exception: " + e.toString());
		}
	}

	@Override
	public void setSeekEnd() {
		if (playerStateManager == null) {
			return;
		}
		try {
			playerStateManager.setPlayerSeekEnd();
			Log.d(TAG, "setPlayerSeekEnd: Seeking ended");
		} catch (ConvivaException e) {
			Log.e(TAG, "setPlayerSeekEnd: Exception: " + e.toString());
		}
	}

	@Override
	public void addTag(final String tag, final String value) {
		// The local metadata keeps every tag, while the update below carries only the new tag.
		// Outside a session (sessionId is negative) there is no metadata to tag.
		if (sessionId < 0) {
			return;
		}
		// contentMetadata is non-null here because createSession assigns it before setting a
		// non-negative sessionId, and cleanupSession resets both.
		contentMetadata.custom.put(tag, value);

		final ContentMetadata contentMetadataNoComputation = new ContentMetadata();
		contentMetadataNoComputation.custom = new HashMap<>();
		contentMetadataNoComputation.custom.put(tag, value);

		try {
			client.updateContentMetadata(sessionId, contentMetadataNoComputation);
		} catch (final ConvivaException e) {
			Log.e(TAG, "addNewTag: tag: " + tag + " value:" + value + "Exception: " + e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void cleanupSession() {
		Log.d(TAG, "cleanupSession: " + sessionId);
		// A false result means there is neither a client nor an initialized flag to end the
		// session with, so sessionId is reset here instead.
		if (!endActiveSession()) {
			sessionId = -2;
		}
		if ( streamerRef != null && streamerRef.get() != null ){
			streamerRef.get().removeEventListener(playerListener);
		}
		suppressEvents = false;
		contentMetadata = null;

		if (playerStateManager != null) {
			try {
				client.releasePlayerStateManager(playerStateManager);
			} catch (ConvivaException e) {
				Log.e(TAG, "cleanupSession: Exception: " + e.toString());
			} finally {
				// Cleared in finally so a failed release is not attempted again with the same
				// manager.
				playerStateManager = null;
			}
		}

		if (nexPlayerInterface != null) {
			nexPlayerInterface.cleanup();
			nexPlayerInterface = null;
		}
	}

	@Override
	public void attachStreamer(final PlaybackController streamer) {
		try {
            // The factory resolves the streamer's native player, which is cast to NexPlayer below.
            Object player = clientFactory.createPlayerBridge(this, streamer);
			playerStateManager = client.getPlayerStateManager();


			// This reads contentMetadata, so attachStreamer relies on createSession having run
			// first; only VOD content passes a duration to the state manager.
			if ( contentMetadata.streamType.equals(ContentMetadata.StreamType.VOD))
			{
				playerStateManager.setDuration(contentMetadata.duration);
			}



			nexPlayerInterface = new CVNexPlayerInterface(playerStateManager, (NexPlayer) player);


			Log.d(TAG, "attachStreamer: Attaching [" + sessionId + ", " + playerStateManager + ", using " + player + "]");

			// A failure anywhere in this block is logged and skips the remaining steps.
			client.attachPlayer(sessionId, playerStateManager);
		} catch (Exception e) {
			Log.e(TAG, "attachStreamer: Exception: " + e.toString());
		}

		// The listener is added even when attaching failed, so player errors are still reported
		// with whatever sessionId is current.
		streamer.addEventListener(playerListener);
		streamerRef = new WeakReference<>(streamer);
	}


	private boolean endActiveSession() {
		// Returns true even when ending the session threw. In that case sessionId is still
		// reset.
		if (initialized || (client != null)) {
			try {
				// Only a value other than -2 is handed to the client for cleanup; the reset to -2
				// happens on both success and failure.
				if (sessionId != -2) {
					client.cleanupSession(sessionId);
					sessionId = -2;
				}
			} catch (final ConvivaException e) {
				Log.e(TAG, "createSession: Exception: " + e.toString());
				sessionId = -2;
			}

			return true;
		}

		return false;
	}

	/**
	 * Explicit values in data win over configured ones, configured values from initialize fill the
	 * gaps, and extra tags go in last so they overwrite any built-in tag with the same key.
	 */
	private ContentMetadata buildContentMetadata(final ConvivaAnalyticsData data) {
		final ContentMetadata metadata = new ContentMetadata();
		// Stream type is either LIVE or VOD
		if (data.isLive()) {
			metadata.streamType = ContentMetadata.StreamType.LIVE;
		} else {
			metadata.streamType = ContentMetadata.StreamType.VOD;
		}

		// Viewer ID from the data, falling back to the configured one
		metadata.viewerId = (data.getViewerId() != null) ? data.getViewerId() : viewerId;

		// Asset name from the data, falling back to a generated one
		metadata.assetName = (data.getAssetName() != null) ? data.getAssetName() : ConvivaAssetNameBuilder.buildAssetName(data);

		metadata.applicationName = playerName;

		metadata.duration = data.getDuration();

		// Provide tags for the content
		final Map<String, String> tags = new HashMap<>();
		tags.put("channelname", data.getChannelName());
		tags.put("contenttype", data.getContentType());
		tags.put("appversion", appVersion);
		tags.put("deviceid", deviceId);
		tags.put("playerframeworkversion", frameworkVersion);
		// Add on-demand specific tags
		if (!data.isLive()) {
			// Live content skips these keys, so its tag map holds only the shared keys plus
			// extras.
			tags.put("contentname", data.getContentName());
			tags.put("season", data.getSeason());
			tags.put("episode", data.getEpisode());
		}
		// Add additional extra tags
		tags.putAll(data.getExtraTags());
		metadata.custom = tags;
		return metadata;
	}

    public void sendCustomEvent(String tag, Map<String, Object> eventData) {
		// Dropped when no session is active, that is when sessionId is negative.
		if(sessionId >= 0){
			Log.d(TAG, "reportError failover for session: "+sessionId+", tag: "+tag+" and data: "+eventData);
			try {
				client.sendCustomEvent(sessionId, tag, eventData);
			} catch (ConvivaException e) {
				Log.e(TAG, "sendEvent: Exception: " + e.toString());
				e.printStackTrace();
			}
		}
	}

    private void reportEvent(final String errorName, int errorCode) {

        if ( !suppressEvents ) {
            // A name N with code 5 becomes "N : 5"; code 0 gives just "N".
            reportError(errorName+(errorCode != 0?" : "+errorCode:""));
        }

    }

    /**
     * Builds the client and resolves the native player, so both can be replaced through the
     * package-private constructor.
     */
    static class ConvivaClientFactory {

        Client createClient(ClientSettings clientSettings, SystemFactory systemFactory) {
            return new Client(clientSettings, systemFactory);
        }

        Object createPlayerBridge(ConvivaTracker convivaTracker, PlaybackController streamer) throws Exception {
            // Delegates to the tracker's getNativePlayer; any exception propagates to the catch in
            // attachStreamer.
            return convivaTracker.getNativePlayer(streamer);
        }
    }


}
