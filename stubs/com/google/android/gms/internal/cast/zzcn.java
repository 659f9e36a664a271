// Stand-in for the Google Cast SDK (not served by the registry): the Cast API client the SDK's own
// request classes (com.google.android.gms.cast.zzbg) run against.
package com.google.android.gms.internal.cast;

import com.google.android.gms.common.api.Api;

public class zzcn implements Api.AnyClient {
}
