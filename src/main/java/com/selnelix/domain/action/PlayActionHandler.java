package com.selnelix.domain.action;

/**
 * Starts playing the content it was made for.
 */
public interface PlayActionHandler<T> {

    void play();
}
