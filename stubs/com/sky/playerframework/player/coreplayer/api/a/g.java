package com.sky.playerframework.player.coreplayer.api.a;

/** Stand-in for the player framework's download engine: its asset manager's start-up listener (d() ready, e() failed). */
public interface g {
    void d();

    void e();
}
