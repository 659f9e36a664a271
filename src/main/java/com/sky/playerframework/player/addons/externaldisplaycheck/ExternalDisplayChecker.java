/*
 * Decides when to tell its listener that an external display is in use, combining display watcher
 * events, HDMI plug broadcasts and explicit checkDisplay calls. An HDMI broadcast notifies
 * directly; the other triggers notify only when an external route or presentation display exists
 * or a sysfs HDMI state file reads above zero. Nothing is reported when the checker is disabled.
 * setup must come before the other calls: it stores the activity, obtains a MediaRouter if none
 * was passed in, sets up the watcher and registers the HDMI receiver, which release unregisters.
 */
package com.sky.playerframework.player.addons.externaldisplaycheck;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import androidx.mediarouter.media.MediaRouter;

import java.io.File;
import java.util.List;
import java.util.Scanner;

public class ExternalDisplayChecker implements HDMIReceiver.HdmiListener, ExternalDisplayCheck, DisplayWatcher.DisplayWatcherListener {

    private final boolean enabled;
    private final DisplayWatcher displayWatcher;
    private final HDMIReceiver hdmiReceiver;
    private final IntentFilter intentFilter;
    private ExternalDisplayCheck.ExternalDisplayListener listener;
    private Activity activity;
    private MediaRouter mediaRouter;

    public ExternalDisplayChecker(boolean enabled,
		  DisplayWatcher displayWatcher,
		  HDMIReceiver hdmiReceiver,
		  IntentFilter intentFilter,
          MediaRouter mediaRouter) {
	this.enabled = enabled;
	this.displayWatcher = displayWatcher;
	this.mediaRouter = mediaRouter;
	this.hdmiReceiver = hdmiReceiver;
	this.intentFilter = intentFilter;
    }


    @Override
    public void setup(ExternalDisplayCheck.ExternalDisplayListener listener, Activity activity) {
	this.listener = listener;
	this.activity = activity;

	// A MediaRouter passed to the constructor is kept; otherwise the activity's instance is
	// fetched here, before the watcher receives it.
	if (mediaRouter == null) {
        mediaRouter = MediaRouter.getInstance(activity);
    }

	displayWatcher.setup(this, this.activity, mediaRouter);

	registerHdmiReceiver();
    }

    @Override
    public void startWatching() {
	displayWatcher.start();
    }

    @Override
    public void stopWatching() {
	displayWatcher.stop();
    }

    @Override
    public void release() {
	unregisterHdmiReceiver();
    }

    @Override
    public void checkDisplay() {
	checkIfConnected(false);
    }


    @Override
    public void onDisplayChanged() {
	checkIfConnected(false);
    }

    @Override
    public void onHdmiPlugged() {
	checkIfConnected(true);
    }

    private void registerHdmiReceiver() {
	hdmiReceiver.setListener(this);

	intentFilter.addAction("android.intent.action.HDMI_PLUGGED");
	activity.registerReceiver(hdmiReceiver, intentFilter);
    }

    private void unregisterHdmiReceiver() {
	activity.unregisterReceiver(hdmiReceiver);
    }

    private void checkIfConnected(boolean hdmiReceieverUpd) {
	if (isEnabled()
		&& (hdmiReceieverUpd || hasExternalRoute() || isHdmiStateOn())) {
	    listener.onExternalDisplayChanged();
	}
    }

    private boolean hasExternalRoute() {
	// From API 17 only presentation displays count; the MediaRouter scan below is used on older
	// releases.
	if (Build.VERSION.SDK_INT >= 17) {
	    return hasPresentationDisplay();
	}

	if (mediaRouter != null) {
	    List<MediaRouter.RouteInfo> activeRoutes = mediaRouter.getRoutes();
	    for (int i = 0; i < activeRoutes.size(); i++) {
		MediaRouter.RouteInfo info = activeRoutes.get(i);
		// A non-local route counts if it has variable volume handling, a presentation display, or
		// is still connecting.
		if (info.getPlaybackType() != MediaRouter.RouteInfo.PLAYBACK_TYPE_LOCAL) {
		    if (info.getVolumeHandling() > 0
			    || info.getPresentationDisplay() != null
			    || info.isConnecting()) {
			return true;
		    }
		}
	    }
	}

	return false;
    }

    @TargetApi(17)
    private boolean hasPresentationDisplay() {
	DisplayManager displayManager = (DisplayManager)this.activity.getSystemService(Context.DISPLAY_SERVICE);
	Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);

	return displays.length > 0;
    }

    private boolean isHdmiStateOn() {
	final String HDMI_STATE_PATH_REDINE = "/sys/devices/virtual/switch/hdmi/state";
	final String HDMI_STATE_PATH_BELTON = "/sys/class/switch/hdmi/state";

	// Tries the first sysfs path and falls back to the second when the first does not exist.
	File hdmi_file = new File(HDMI_STATE_PATH_REDINE);

	if (!hdmi_file.exists()) {
	    hdmi_file = new File(HDMI_STATE_PATH_BELTON);
	}

	// A missing or unreadable file, or content that is not an integer, leaves state at 0, which
	// reads as not connected.
	int state = 0;
	try {
	    Scanner sc = new Scanner(hdmi_file);
	    state = sc.nextInt();
	    sc.close();
	} catch (Exception e) {
	}

	return state > 0;
    }

    private boolean isEnabled() {
	return enabled;
    }

}
