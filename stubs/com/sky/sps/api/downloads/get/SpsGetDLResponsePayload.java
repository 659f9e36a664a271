// Stand-in for the SPS client (the maker's server client); see README, Stand-ins.
package com.sky.sps.api.downloads.get;

import java.util.List;

/** Stand-in for the SPS client: the answer to a list-downloads request. */
public class SpsGetDLResponsePayload {
    private final List<SpsGetDLResponsePayloadElement> deletedTransactions;

    public SpsGetDLResponsePayload(List<SpsGetDLResponsePayloadElement> deletedTransactions) {
        this.deletedTransactions = deletedTransactions;
    }

    public List<SpsGetDLResponsePayloadElement> getDeletedtransactionList() {
        return deletedTransactions;
    }
}
