// Stand-in for the SPS client's secure vault exception (com.sky.vault): thrown when a vault value
// cannot be read or written.
package com.sky.vault;

public class VaultException extends RuntimeException {

    public VaultException(String message) {
        super(message);
    }
}
