// Stand-in for Realm (an in-memory store); see README, Stand-ins.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (its native library and Gradle bytecode step don't run here): an in-memory
 * store per configuration name, shared by every instance opened on that configuration. Transactions
 * run one at a time; a failing transaction takes back the objects it added or removed.
 */
public class Realm {
    private static final Map<String, List<RealmObject>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final List<RealmObject> objects;
    private boolean closed;

    private Realm(List<RealmObject> objects) {
        this.objects = objects;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            List<RealmObject> objects = STORES.get(configuration.getRealmFileName());
            if (objects == null) {
                objects = new ArrayList<>();
                STORES.put(configuration.getRealmFileName(), objects);
            }
            return new Realm(objects);
        }
    }

    /** Nothing to load here: the stores live in memory. */
    public static void init(android.content.Context context) {
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** As Realm does, fails until a default configuration is set. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** Drops every store; for a fresh start of the process (tests). */
    public static void deleteAll(RealmConfiguration configuration) {
        synchronized (STORES) {
            STORES.remove(configuration.getRealmFileName());
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        synchronized (objects) {
            List<E> matching = new ArrayList<>();
            for (RealmObject object : objects) {
                if (clazz.isInstance(object)) {
                    matching.add(clazz.cast(object));
                }
            }
            return new RealmQuery<>(clazz, matching);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        synchronized (objects) {
            if (object.store == null) {
                objects.add(object);
                object.store = objects;
            }
        }
        return object;
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                                  Transaction.OnError onError) {
        checkOpen();
        Throwable failure = null;
        synchronized (objects) {
            List<RealmObject> before = new ArrayList<>(objects);
            try {
                transaction.execute(this);
            } catch (RuntimeException e) {
                objects.clear();
                objects.addAll(before);
                for (RealmObject object : before) {
                    object.store = objects;
                }
                failure = e;
            }
        }
        if (failure == null) {
            if (onSuccess != null) onSuccess.onSuccess();
        } else if (onError != null) {
            onError.onError(failure);
        }
        return new RealmAsyncTask();
    }

    public void refresh() {
        checkOpen();
    }

    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
