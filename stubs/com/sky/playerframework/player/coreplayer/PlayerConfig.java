// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): the engine
// settings the app tunes through PlayerConfigInterface, kept as they are set.
package com.sky.playerframework.player.coreplayer;

import com.sky.playerframework.player.coreplayer.api.player.PlayerConfigInterface;

public class PlayerConfig implements PlayerConfigInterface {

    private String userAgent;
    private int initialBufferingMs;
    private int rebufferingMs;
    private int timeoutMs;
    private boolean firstFlag = true;
    private boolean secondFlag = true;

    @Override
    public void a(String userAgent, String appVersion) {
        this.userAgent = userAgent + " " + appVersion;
    }

    @Override
    public void a(int value) {
        initialBufferingMs = value;
    }

    @Override
    public void b(int value) {
        rebufferingMs = value;
    }

    @Override
    public void c(int value) {
        timeoutMs = value;
    }

    @Override
    public void a(boolean enabled) {
        firstFlag = enabled;
    }

    @Override
    public void b(boolean enabled) {
        secondFlag = enabled;
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public String toString() {
        return "PlayerConfig{userAgent=" + userAgent + ", timings=" + initialBufferingMs + "/" + rebufferingMs + "/"
                + timeoutMs + ", flags=" + firstFlag + "/" + secondFlag + "}";
    }
}
