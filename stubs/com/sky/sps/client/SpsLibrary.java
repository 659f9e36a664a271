package com.sky.sps.client;

/** Stand-in for the SPS client library (the maker's server client): hands out its one client. */
public class SpsLibrary {
    private static final SpsClient API = new SpsClient();

    public static SpsClient getApi() {
        return API;
    }
}
