package com.selnelix.corecomponents.data.model;

/**
 * HDStreamFormatLinear value carried by the content models.
 */
public class HDStreamFormatLinear implements java.io.Serializable {
}
