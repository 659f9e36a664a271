package com.sky.playerframework.player.addons.adverts.freewheel.lib.model;

/**
 * A request to the Adagio ad server, which also takes the network, stream type and content id.
 */
public class AdagioRequest extends AdRequest {
    public String networkType;
    public String streamType;
    public String contentId;
}
