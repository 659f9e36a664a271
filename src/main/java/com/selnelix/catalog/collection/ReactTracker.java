package com.selnelix.catalog.collection;

/**
 * The tracker of the React screens, handed out by ReactServices.
 */
public class ReactTracker {
}
