// Stand-in for the Conviva SDK (client of the Conviva analytics service, not served):
// the SDK's platform settings.
package com.conviva.api;

public class SystemSettings {
    public boolean allowUncaughtExceptions = true;
}
