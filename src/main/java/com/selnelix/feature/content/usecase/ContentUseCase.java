package com.selnelix.feature.content.usecase;

/**
 * Loads a details page's content; handed to the programme presenter on initialise.
 */
public interface ContentUseCase {
}
