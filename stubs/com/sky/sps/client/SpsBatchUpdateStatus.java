package com.sky.sps.client;

/** Stand-in for the SPS client: the status a batch update gives its download transactions. */
public enum SpsBatchUpdateStatus {
    CONFIRMED_DELETED
}
