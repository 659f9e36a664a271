// Stand-in for the SPS client (the maker's server client); see README, Stand-ins.
package com.sky.sps.api.downloads.batch;

import java.util.List;

/** Stand-in for the SPS client: the answer to a batch update, with the transactions it confirmed. */
public class SpsBatchUpdateDLResponsePayload {
    private final List<String> confirmedTransactions;

    public SpsBatchUpdateDLResponsePayload(List<String> confirmedTransactions) {
        this.confirmedTransactions = confirmedTransactions;
    }

    public List<String> getConfirmedTransactions() {
        return confirmedTransactions;
    }
}
