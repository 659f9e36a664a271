package com.selnelix.corecomponents.data.model;

/**
 * HDStreamFormatVod value carried by the content models.
 */
public class HDStreamFormatVod implements java.io.Serializable {
}
