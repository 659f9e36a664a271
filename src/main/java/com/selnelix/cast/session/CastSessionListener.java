/*
 * Listens to Cast session lifecycle events and logs them. When a session starts, it sends a
 * connect command to the receiver through CastHelper and logs whether sending succeeded. Several
 * callbacks delegate to public log and handle methods. The command is built from a string
 * resource, optional debug and kids flags, a fixed suffix, and the "chromecastConfig" value from
 * the config loader serialised as JSON. Kids mode is read only while building that command, so it
 * must be set before a session starts to take effect.
 */
package com.selnelix.cast.session;

import android.content.Context;

import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.selnelix.cast.CastHelper;
import com.selnelix.provider.ReactServices;
import com.selnelix.util.ReadableMapUtils;

import eu.sky.atlas.prod.es.R;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CastSessionListener implements SessionManagerListener<CastSession> {

	private final Context context;
	/**
	 * Read only when a connect command is built, not when the listener is created.
	 */
	private boolean kidsMode;
	private boolean debug;

	/**
	 * Debug defaults to false here, so the ":debug:" flag is left out of the connect command.
	 */
	protected CastSessionListener(Context context) {

		this(context, false);
	}

	public CastSessionListener(Context context, boolean debug) {

		this.context = context;
		this.debug = debug;
	}

	@Override
	public void onSessionStarting(CastSession castSession) {

		logSessionStarting(castSession);
	}

	public void logSessionStarting(CastSession castSession) {

		Timber.d("onSessionStarting");
	}

	@Override
	public void onSessionStarted(CastSession castSession, String s) {

		handleSessionStarted(castSession, s);
	}

	/**
	 * The connect command is sent only on a fresh start; resumed sessions do not send it again.
	 */
	public void handleSessionStarted(CastSession castSession, String s) {

		Timber.d("onSessionStarted --> SessionId: %s", s);
		sendConnectMessage(castSession, this::onConnectResult); //send the connect command to the CAF
	}

	/**
	 * The status reports only whether the message was sent. A failure is logged, and the command
	 * is not retried.
	 */
	private void onConnectResult(Status status) {

		if (status.isSuccess()) {
			logConnectReceived();
		} else {
			Timber.e("Connect message sending failed");
		}
	}

	public void logConnectReceived() {

		Timber.d("Connect message received");
	}

	@Override
	public void onSessionStartFailed(CastSession castSession, int error) {

		logSessionStartFailed(castSession, error);
	}

	public void logSessionStartFailed(CastSession castSession, int error) {

		Timber.d("onSessionStartFailed --> Error: %d", error);
	}

	@Override
	public void onSessionEnding(CastSession castSession) {

		Timber.d("onSessionEnding");
	}

	@Override
	public void onSessionEnded(CastSession castSession, int error) {

		logSessionEnded(castSession, error);
	}

	public void logSessionEnded(CastSession castSession, int error) {

		Timber.d("onSessionEnded --> Error: %d", error);
	}

	@Override
	public void onSessionResuming(CastSession castSession, String s) {

		Timber.d("onSessionResuming --> SessionId: %s", s);
	}

	@Override
	public void onSessionResumed(CastSession castSession, boolean wasSuspended) {

		logSessionResumed(castSession, wasSuspended);
	}

	public void logSessionResumed(CastSession castSession, boolean wasSuspended) {

		Timber.d("onSessionResumed --> WasSuspended: %s", wasSuspended);
	}

	@Override
	public void onSessionResumeFailed(CastSession castSession, int error) {

		Timber.d("onSessionResumeFailed --> Error: %d", error);
	}

	@Override
	public void onSessionSuspended(CastSession castSession, int reason) {

		Timber.d("onSessionSuspended --> Reason: %d", reason);
	}

	private void sendConnectMessage(CastSession castSession, ResultCallback<Status> callback) {

		CastHelper.sendMessageWithCallback(castSession, buildConnectCommand(), callback);
	}

	/**
	 * The flags are appended in a fixed order. With debug and kids both on, the resource text is
	 * followed by ":debug:", ":kids" and ":nowtvint:" (giving "::kids"), then "--" and the config
	 * JSON.
	 */
	private String buildConnectCommand() {

		StringBuilder connectCommand = new StringBuilder(context.getString(R.string.chromecast_command_connect));
		if (debug) {
			connectCommand.append(":debug:");
		}
		if (isKidsMode()) {
			connectCommand.append(":kids");
		}
		connectCommand.append(":nowtvint:");

		// The config is appended only when the value is a ReadableMap. Otherwise, or if conversion
		// fails, the command ends at ":nowtvint:".
		Object o = ReactServices.getConfigLoader().getValue("chromecastConfig");
		if (o instanceof ReadableMap) {
			try {
				JSONObject configObj = ReadableMapUtils.toJsonObject((ReadableMap) o);
				connectCommand.append("--").append(configObj.toString());
			} catch (JSONException e) {
				Timber.d(e);
			}
		}

		return connectCommand.toString();
	}

	private boolean isKidsMode() {

		return kidsMode;
	}

	/**
	 * Affects only connect commands built after this call, which means the next session start.
	 */
	public void setKidsMode(boolean kidsMode) {

		this.kidsMode = kidsMode;
	}
}
