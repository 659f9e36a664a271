package com.sky.playerframework.player.addons.externaldisplaycheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the HDMI_PLUGGED broadcast and tells its listener when a cable is plugged in.
 */
public class HDMIReceiver extends BroadcastReceiver {

    public interface HdmiListener {
        void onHdmiPlugged();
    }

    private HdmiListener listener;

    public void setListener(HdmiListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && intent.getBooleanExtra("state", false)) {
            listener.onHdmiPlugged();
        }
    }
}
