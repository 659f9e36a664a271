// Stand-in for Realm (an in-memory store); see README, Stand-ins.
package io.realm;

/**
 * Stand-in for Realm's RealmObject (Realm needs its native library and bytecode step, neither of
 * which runs here): an object is managed once copied into an in-memory Realm store.
 */
public abstract class RealmObject {
    transient java.util.List<RealmObject> store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        synchronized (store) {
            store.remove(this);
        }
        store = null;
        deleted = true;
    }

    private transient boolean deleted;

    public final boolean isValid() {
        return !deleted;
    }
}
