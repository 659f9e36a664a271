package com.selnelix.pdp;

/**
 * Marks a programme page that is opened without the adult PIN check. It is handed to the
 * programme presenter as it stands.
 */
public interface NoAdultPinCheckable {
}
