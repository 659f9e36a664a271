package io.realm.exceptions;

/** Stand-in for Realm's exception for a second object with the same primary key. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
