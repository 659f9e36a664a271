package com.sky.sps.api.downloads.cancel;

/** Stand-in for the SPS client: the answer to a cancel-download request. */
public class SpsCancelDLResponsePayload {
    private final String transactionId;

    public SpsCancelDLResponsePayload(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
