/*
 * Holds one playback format as five strings (aCodec, container, protectionType, transport and
 * vCodec), fixed at construction and read back through matching getters.
 */
package com.selnelix.player.sps;

/** One playback format from the "sps" config's capabilities, as the SPS enum constant names. */
public class SpsCapabilities {
    private final String aCodec;
    private final String container;
    private final String protectionType;
    private final String transport;
    private final String vCodec;

    /**
     * Values are stored as passed, with no check, so null or empty strings reach the getters
     * unchanged.
     */
    public SpsCapabilities(String aCodec, String container, String protectionType, String transport, String vCodec) {
        this.aCodec = aCodec;
        this.container = container;
        this.protectionType = protectionType;
        this.transport = transport;
        this.vCodec = vCodec;
    }

    public String getACodec() {
        return aCodec;
    }

    public String getContainer() {
        return container;
    }

    public String getProtectionType() {
        return protectionType;
    }

    public String getTransport() {
        return transport;
    }

    public String getVCodec() {
        return vCodec;
    }
}
