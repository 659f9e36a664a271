package com.sky.sps.api.downloads.get;

/** Stand-in for the SPS client: one download transaction in a list answer. */
public class SpsGetDLResponsePayloadElement {
    private final String transactionId;
    private final String contentId;

    public SpsGetDLResponsePayloadElement(String transactionId, String contentId) {
        this.transactionId = transactionId;
        this.contentId = contentId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getContentId() {
        return contentId;
    }
}
