package com.selnelix.player.model;

import java.io.Serializable;

/**
 * Where the device is, as a player session reports it (none is collected here).
 */
public class Location implements Serializable {
}
