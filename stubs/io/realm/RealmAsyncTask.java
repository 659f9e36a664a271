package io.realm;

/** Stand-in for Realm's handle on an asynchronous transaction (the in-memory store runs it at once). */
public class RealmAsyncTask {
}
