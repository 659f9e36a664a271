// Stand-in for the Google Cast SDK (not served by the registry): named in the manifest's meta-data
// com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME; CastContext asks it for its options.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {

    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
