// Stand-in for the Conviva SDK (client of the Conviva analytics service, not served):
// the platform and its settings, as handed to a client.
package com.conviva.api;

import com.conviva.api.system.SystemInterface;

public class SystemFactory {
    final SystemInterface systemInterface;
    final SystemSettings settings;

    public SystemFactory(SystemInterface systemInterface, SystemSettings settings) {
        this.systemInterface = systemInterface;
        this.settings = settings;
    }
}
