/*
 * Turns player failures into ErrorModel values through ErrorTypes. Lookups by name and by code,
 * and the general fallback, also pass whether the device is connected, read from the application
 * context at each call. This lets the chosen ErrorTypes entry depend on connectivity. DRM session
 * errors are mapped without it.
 */
package com.selnelix.player;

import android.content.Context;

import com.selnelix.corecomponents.util.NetworkUtil;
import com.selnelix.error.type.ErrorTypes;
import com.selnelix.player.model.error.DrmSecureSessionError;
import com.selnelix.player.model.error.PlayError;
import com.selnelix.player.model.error.PlayerErrorType;
import com.selnelix.view.model.ErrorModel;

public class PlayerErrorMapper {

    private Context context;

    PlayerErrorMapper(Context context) {
        this.context = context;
    }

    public ErrorModel errorModelForName(PlayerErrorType name) {
        return ErrorTypes.fromName(name.name(), NetworkUtil.isConnected(context.getApplicationContext())).toErrorModel();
    }

    public ErrorModel errorModelForCode(PlayError code) {
        return ErrorTypes.fromPlayError(code, NetworkUtil.isConnected(context.getApplicationContext())).toErrorModel();
    }

    public ErrorModel errorModelForModel(DrmSecureSessionError drmModel) {
        return ErrorTypes.fromDrmError(drmModel).toErrorModel();
    }

    public ErrorModel generalErrorModel() {
        // Same path as errorModelForCode, with PLAYBACK_GENERAL_ERROR fixed as the code.
        return ErrorTypes.fromPlayError(PlayError.PLAYBACK_GENERAL_ERROR, NetworkUtil.isConnected(context.getApplicationContext())).toErrorModel();
    }

}
