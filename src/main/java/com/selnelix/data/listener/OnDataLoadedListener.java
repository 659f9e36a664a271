package com.selnelix.data.listener;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.data.error.ConverterException;

/**
 * Waits for the answer of one request sent to JS: the answer map is converted, then handed to
 * onDataLoaded; an error answer goes to onError.
 */
public interface OnDataLoadedListener<T> {

    T convert(ReadableMap data) throws ConverterException;

    void onDataLoaded(T data);

    void onError(ReadableMap error);
}
