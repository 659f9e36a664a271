// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.client;

import android.content.Context;

import com.sky.sps.api.play.payload.SpsDeviceType;
import com.sky.sps.security.HMAC;
import com.sky.sps.vault.VaultApi;

import java.util.List;

/** What SpsLibrary.init is given. */
public class InitParams {
    final Context context;
    final SpsProposition proposition;
    final SpsProvider provider;
    final String territory;
    final SpsDeviceType deviceType;
    final String platform;
    final HMAC hmac;
    final VaultApi vault;
    final List<SpsDevicePlaybackCapabilities> capabilities;

    InitParams(InitParamsBuilder builder) {
        context = builder.context;
        proposition = builder.proposition;
        provider = builder.provider;
        territory = builder.territory;
        deviceType = builder.deviceType;
        platform = builder.platform;
        hmac = builder.hmac;
        vault = builder.vault;
        capabilities = builder.capabilities;
    }
}
