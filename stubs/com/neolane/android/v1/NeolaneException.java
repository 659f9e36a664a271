// Stand-in for the Neolane (Adobe Campaign) push SDK's exception.
package com.neolane.android.v1;

public class NeolaneException extends Exception {

    public NeolaneException(String message) {
        super(message);
    }
}
