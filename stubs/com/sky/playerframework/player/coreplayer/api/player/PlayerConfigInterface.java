// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.player;

/** Engine tuning, under the framework's short member names. */
public interface PlayerConfigInterface {
    void a(String userAgent, String appVersion);
    void a(int value);
    void b(int value);
    void c(int value);
    void a(boolean enabled);
    void b(boolean enabled);
}
