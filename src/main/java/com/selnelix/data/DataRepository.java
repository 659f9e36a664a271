package com.selnelix.data;

/**
 * The app's data source, handed to the programme details presenter (PdpContract.Dependencies).
 */
public interface DataRepository {
}
