/*
 * Drives DRM setup as an RxJava Single: first initialization through a DrmInitializer, then
 * activation through a DrmActivator, both obtained from the DrmFactory on each call. Activation
 * uses the given credentials. When none are given and DRM is not yet activated, it uses a user id
 * and licence token fetched from the SPS protection call.
 */
package com.selnelix.downloads.drm2;

import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.errors.SpsNetworkError;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.errors.SpsCallException;
import com.selnelix.downloads.drm.DownloadHelper;
import com.selnelix.downloads.model.ActivationParams;
import com.selnelix.downloads.sps.SpsApi;

public class DrmActivationManager {

  private DownloadHelper drmManager;
  private SpsApi protectionSource;
  private DrmFactory dependencies;

  public DrmActivationManager(DrmFactory dependencies, SpsApi protectionSource) {
    // getConfig supplies the DownloadHelper used only for the initialized and activated checks;
    // the initializer and activator are requested from the factory per call.
    this.drmManager = dependencies.getConfig();
    this.dependencies = dependencies;
    this.protectionSource = protectionSource;
  }

  public boolean isReady() {
    return drmManager.isDrmInitialized() && drmManager.isDrmActivated();
  }

  /**
   * Null params mean: emit true if already activated, else fetch credentials from SPS and
   * activate.
   */
  public Single<Boolean> initialize() {
    return activate(null);
  }

  public Single<Boolean> activate(final ActivationParams activationParams) {
    // Activation runs only after the initializer emits; an initialization error skips it and
    // reaches the subscriber unchanged.
    return getInitializer()
      .initialize().flatMap((Function<Boolean, SingleSource<? extends Boolean>>) ok -> activateFor(activationParams, ok));
  }

  private SingleSource<? extends Boolean> activateFor(ActivationParams activationParams, Boolean ok) throws Exception {
    return activateOrFetch(activationParams);
  }

  private Single<? extends Boolean> activateOrFetch(ActivationParams activationParams) {
    // Supplied credentials go straight to the activator, without the SPS error mapping below.
    if (activationParams != null)
      return activateWithCredentials(activationParams);

    if (drmManager.isDrmActivated()) {
      return Single.just(true);
    }
    // onErrorResumeNext covers both the SPS fetch and the activation after it, so an activation
    // failure is also reported as ERROR_SPS_ACTIVATION_CALL_FAILED.
    return fetchCredentials()
      .flatMap((Function<ActivationParams, SingleSource<? extends Boolean>>) credentials -> activateWithCredentials(credentials))
      .onErrorResumeNext(throwable -> recoverFromError(throwable));
  }

  private SingleSource<? extends Boolean> recoverFromError(Throwable throwable) throws Exception {
    // An SPS network error yields true, so the caller sees success although no activation took
    // place.
    if (throwable instanceof SpsCallException && isNetworkError((SpsCallException) throwable)) {
      return Single.just(true);
    }
    return Single.error(CodedDownloadException.forCode(DownloadErrorCode.ERROR_SPS_ACTIVATION_CALL_FAILED));
  }

  private Single<ActivationParams> fetchCredentials() {
    return protectionSource.getProtection().map(spsProtection -> toCredentials(spsProtection));
  }

  private ActivationParams toCredentials(SpsBaseProtectionPayload spsProtection) {
    return ActivationParams.create(spsProtection.getUserId(), spsProtection.getLicenceToken());
  }

  private Single<Boolean> activateWithCredentials(ActivationParams activationParams) {
    return getActivator().createActivation(activationParams);
  }

  private boolean isNetworkError(SpsCallException throwable) {
    return throwable.getSpsError() instanceof SpsNetworkError;
  }

  private DrmInitializer getInitializer() {
    return dependencies.createDrm();
  }

  private DrmActivator getActivator() {
    return dependencies.createDrmCallbacks();
  }
}
