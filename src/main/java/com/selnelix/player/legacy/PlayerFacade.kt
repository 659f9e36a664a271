package com.selnelix.player.legacy

import android.content.Context
import com.selnelix.ovp.Callback
import com.selnelix.ovp.OvpApiException
import com.selnelix.ovp.OvpCallsApi
import com.selnelix.player.legacy.drm.DrmController
import com.selnelix.player.model.FacadeConfig
import com.selnelix.player.model.FacadeResponse

/**
 * The legacy player's entry point, set up once for the app: its configuration, the device's DRM
 * and the OVP calls the player makes for playout data.
 */
class PlayerFacade(private val drmController: DrmController) {

    private var context: Context? = null
    private var config: FacadeConfig? = null
    private var ovpApi: OvpCallsApi? = null

    fun isAlreadyInitialised(context: Context): Boolean =
        this.context === context.applicationContext && drmController.isInitialised

    /**
     * Initialises the DRM; the callback hears whether it is ready (else the error code).
     */
    fun initialise(context: Context, config: FacadeConfig, ovpApi: OvpCallsApi, callback: (FacadeResponse) -> Unit) {
        drmController.initialise()
        if (drmController.isInitialised) {
            this.context = context.applicationContext
            this.config = config
            this.ovpApi = ovpApi
            callback(FacadeResponse.create(true, null))
        } else {
            callback(FacadeResponse.create(false, ERROR_DRM_NOT_INITIALISED))
        }
    }

    /**
     * The OVP heartbeat of the stream playing; the callback hears when the service stops it.
     */
    fun startHeartbeat(streamPosition: () -> Int, callback: Callback<Unit, OvpApiException>) {
        ovpApi?.startHeartbeat(streamPosition, callback)
    }

    fun stopHeartbeat() {
        ovpApi?.stopHeartbeat()
    }

    private companion object {
        const val ERROR_DRM_NOT_INITIALISED = "DRM_NOT_INITIALISED"
    }
}
