// Stand-in for the Conviva SDK (client of the Conviva analytics service, not served):
// the Android platform, ready when given a context.
package com.conviva.api;

import android.content.Context;

import com.conviva.api.system.SystemInterface;

public class AndroidSystemInterfaceFactory {
    public static SystemInterface buildSecure(Context context) {
        return new SystemInterface(context != null);
    }
}
