package com.selnelix.localisation;

import io.realm.RealmObject;

/**
 * One display label stored in Realm: its key and its text.
 */
public class LocalisedLabel extends RealmObject {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
