package com.selnelix.domain;

/**
 * The services handed to the programme details presenter (PdpContract.Dependencies).
 */
public interface ServiceProvider {
}
