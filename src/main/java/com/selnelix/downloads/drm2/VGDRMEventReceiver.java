/*
 * Receives VGDRM download-queue broadcasts through LocalBroadcastManager and keeps the raw source
 * type, queue state and suspend reason of the latest one. It passes them, converted to
 * DrmQueueReceiver enums, to the listener if one is set. register must be called before any
 * broadcast arrives, and the getters convert the stored values on each call.
 */
package com.selnelix.downloads.drm2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import timber.log.Timber;

import com.nds.vgdrm.api.download.VGDrmDownloader;
import com.nds.vgdrm.api.generic.VGDrmSourceType;

public class VGDRMEventReceiver extends BroadcastReceiver implements DrmQueueReceiver {

  private VGDrmDownloader.VGDrmQueueSuspendReason suspendReason;
  private VGDrmDownloader.VGDrmQueueState queueState;
  private boolean stateChanged = false;
  private VGDrmSourceType sourceType;
  private DrmQueueReceiver.QueueStateListener stateListener;

  @Override
  public void onReceive(Context context, Intent intent) {
    Timber.d("VGDRMEventReceiver onReceive");

    // Intents without the queue-state category are ignored, leaving the previous values in place.
    if (intent == null || !intent.hasCategory("com.nds.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_QUEUE_STATE_CHANGED")) {
      return;
    }

    parseIntent(intent);
    Timber.d("sourceType = %s", sourceType);
    Timber.d("queueState = %s", getQueueState());
    Timber.d("suspendReason = %s", getSuspendReason());

    notifyListener();
  }

  private void parseIntent(Intent intent) {
    // Each accepted broadcast resets the flag; it turns true again only when a listener is
    // notified, so with no listener isStateChanged stays false.
    stateChanged = false;
    // getSerializableExtra returns null for a missing extra; the mappers turn that into a null
    // status or DRM_UNDEFINED.
    sourceType = (VGDrmSourceType) intent.getSerializableExtra("downloadQueueType");
    queueState = (VGDrmDownloader.VGDrmQueueState) intent.getSerializableExtra("downloadQueueState");
    suspendReason = (VGDrmDownloader.VGDrmQueueSuspendReason) intent.getSerializableExtra("downloadQueueSuspendReason");
  }

  private void notifyListener() {
    if (stateListener == null) {
      return;
    }
    // Marked before the callback so the listener already sees isStateChanged as true.
    markStateChanged();
    stateListener.onStateChangedToQueued(DrmSuspendReasonMapper.toSuspendReason(suspendReason),
      DrmStateMapper.toDrmStatus(queueState),
      DrmSourceTypeMapper.toDrmSourceType(sourceType)
    );
  }

  @Override
  public DrmQueueReceiver.DrmSuspendReason getSuspendReason() {
    return DrmSuspendReasonMapper.toSuspendReason(suspendReason);
  }

  @Override
  public DrmQueueReceiver.DrmStatus getQueueState() {
    return DrmStateMapper.toDrmStatus(queueState);
  }

  @Override
  public void clearListener() {
    this.stateListener = null;
  }

  @Override
  public void register(Context context) {
    IntentFilter intentFilter = new IntentFilter("com.nds.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
    intentFilter.addCategory("com.nds.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_QUEUE_STATE_CHANGED");
    // Only broadcasts sent through this process's LocalBroadcastManager reach the receiver.
    LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
  }

  @Override
  public void setStateListener(QueueStateListener listener) {
    this.stateListener = listener;
  }

  @Override
  public boolean isStateChanged() {
    return stateChanged;
  }

  @Override
  public void markStateChanged() {
    stateChanged = true;
  }
}
