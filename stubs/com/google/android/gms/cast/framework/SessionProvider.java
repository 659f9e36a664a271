// Stand-in for the Google Cast SDK (not served by the registry): a provider of sessions of another kind.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
