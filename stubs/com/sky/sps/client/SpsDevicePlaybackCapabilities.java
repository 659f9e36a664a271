// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.client;

import com.sky.sps.api.play.payload.SpsACodec;
import com.sky.sps.api.play.payload.SpsContainer;
import com.sky.sps.api.play.payload.SpsProtectionType;
import com.sky.sps.api.play.payload.SpsTransport;
import com.sky.sps.api.play.payload.SpsVCodec;

/** One playback format the device supports. */
public class SpsDevicePlaybackCapabilities {
    public final SpsTransport transport;
    public final SpsProtectionType protectionType;
    public final SpsVCodec vCodec;
    public final SpsACodec aCodec;
    public final SpsContainer container;

    public SpsDevicePlaybackCapabilities(SpsTransport transport, SpsProtectionType protectionType, SpsVCodec vCodec, SpsACodec aCodec, SpsContainer container) {
        this.transport = transport;
        this.protectionType = protectionType;
        this.vCodec = vCodec;
        this.aCodec = aCodec;
        this.container = container;
    }
}
