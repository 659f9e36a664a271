package com.selnelix.data;

import com.selnelix.data.listener.OnDataLoadedListener;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.Series;

/**
 * The app's data source, handed to the programme details presenter (PdpContract.Dependencies).
 */
public interface DataRepository {

    /**
     * Asks for the programme at that end point; the answer or the error goes to the listener.
     */
    void getProgramme(String endpoint, OnDataLoadedListener<Programme> listener);

    /**
     * Asks for the series at that end point, with its seasons and episodes.
     */
    void getSeries(String endpoint, OnDataLoadedListener<Series> listener);
}
