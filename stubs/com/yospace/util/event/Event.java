// Stand-in for the Yospace SDK (the client library of the Yospace ad-insertion service, not served):
// an event with its payload.
package com.yospace.util.event;

public class Event<T> {
    private final T payload;

    public Event(T payload) {
        this.payload = payload;
    }

    public T getPayload() {
        return payload;
    }
}
