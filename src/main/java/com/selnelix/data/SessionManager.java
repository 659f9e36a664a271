package com.selnelix.data;

/**
 * The signed-in session, handed to the series details page (PdpContracts.PdpDependencies).
 */
public interface SessionManager {
}
