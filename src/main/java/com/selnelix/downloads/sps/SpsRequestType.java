/*
 * Kinds of SPS request, used to label failures in SpsCallException.
 */
package com.selnelix.downloads.sps;

public enum SpsRequestType {
    DOWNLOAD,
    CANCEL_DOWNLOAD,
    DELETE_DOWNLOAD,
    BATCH_DELETE,
    BATCH_CANCEL,
    GET_ALL_DELETED_ASSETS,
    GET_ACTIVATION_TOKEN
}
