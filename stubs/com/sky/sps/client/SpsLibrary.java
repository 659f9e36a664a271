package com.sky.sps.client;

/** Stand-in for the SPS client library (the maker's server client): hands out its one client. */
public class SpsLibrary extends SpsClient {
    private static final SpsLibrary API = new SpsLibrary();

    public static SpsClient getApi() {
        return API;
    }

    /** Sets the client up: its vault, device and capabilities. */
    public static synchronized void init(InitParams initParams) {
        API.initParams = initParams;
        API.accountManager = new SpsAccountManager(initParams.vault);
    }

    /** After init: the server and network settings; requests are answered from here on. */
    public static synchronized void setClientReady(ClientParams clientParams) {
        if (API.initParams == null) {
            throw new IllegalStateException("SpsLibrary.init must run first");
        }
        API.clientParams = clientParams;
    }

    public SpsAccountManager getSpsAccountManager() {
        return accountManager;
    }
}
