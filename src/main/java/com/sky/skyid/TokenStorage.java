/*
 * String key-value store; SkyIdCredentialManager uses only the "oauth_token" key.
 */
package com.sky.skyid;

public interface TokenStorage {
    String getValue(String key);
    void putValue(String key, String token);
    void removeValue(String key);
    void clear();
}
