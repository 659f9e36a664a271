// Stand-in for the Conviva SDK (client of the Conviva analytics service, not served):
// a refused call.
package com.conviva.api;

public class ConvivaException extends Exception {
    public ConvivaException(String message) {
        super(message);
    }
}
