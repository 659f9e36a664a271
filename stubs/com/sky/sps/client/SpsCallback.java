// Stand-in for the SPS client (the maker's server client); see README, Stand-ins.
package com.sky.sps.client;

import com.sky.sps.errors.SpsError;

/** Stand-in for the SPS client: the answer to one request. */
public interface SpsCallback<T> {
    void onSuccess(T response);

    void onError(SpsError error);
}
