package com.selnelix.corecomponents.data.model;

/**
 * Recommendation value carried by the content models.
 */
public class Recommendation {
}
