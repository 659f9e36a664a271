package com.selnelix.player.model;

import java.io.Serializable;

/**
 * The advertising identifiers a player session reports (none are collected here).
 */
public class AdvertisingData implements Serializable {
}
