package com.sky.playerframework.player.ottplayer.advert;

/**
 * The advert provider an advert slot uses; Off turns the slot off.
 */
public enum AdvertType {
    Yospace,
    Freewheel,
    Off
}
