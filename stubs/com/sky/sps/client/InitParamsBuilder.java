// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.client;

import android.content.Context;

import com.sky.sps.api.play.payload.SpsDeviceType;
import com.sky.sps.security.HMAC;
import com.sky.sps.vault.VaultApi;

import java.util.List;

public class InitParamsBuilder {
    final Context context;
    final SpsProposition proposition;
    final SpsProvider provider;
    final String territory;
    final SpsDeviceType deviceType;
    final String platform;
    final HMAC hmac;
    final VaultApi vault;
    final List<SpsDevicePlaybackCapabilities> capabilities;

    public InitParamsBuilder(Context context, SpsProposition proposition, SpsProvider provider, String territory,
                             SpsDeviceType deviceType, String platform, HMAC hmac, VaultApi vault,
                             List<SpsDevicePlaybackCapabilities> capabilities) {
        this.context = context;
        this.proposition = proposition;
        this.provider = provider;
        this.territory = territory;
        this.deviceType = deviceType;
        this.platform = platform;
        this.hmac = hmac;
        this.vault = vault;
        this.capabilities = capabilities;
    }

    public InitParams build() {
        return new InitParams(this);
    }
}
