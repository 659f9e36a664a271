package com.selnelix.player.model;

import java.io.Serializable;

/**
 * What the player session reports about the content being played.
 */
public class PlayerSessionMetadata implements Serializable {
}
