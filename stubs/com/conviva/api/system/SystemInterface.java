// Stand-in for the Conviva SDK (client of the Conviva analytics service, not served):
// the platform the SDK runs on.
package com.conviva.api.system;

public class SystemInterface {
    private final boolean initialized;

    public SystemInterface(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
