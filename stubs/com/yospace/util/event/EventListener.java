// Stand-in for the Yospace SDK (the client library of the Yospace ad-insertion service, not served):
// a listener of events.
package com.yospace.util.event;

public interface EventListener<T> {
    void handle(Event<T> event);
}
