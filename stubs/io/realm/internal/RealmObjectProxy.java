package io.realm.internal;

/** Stand-in for Realm's generated-proxy marker (no proxies are generated here). */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
