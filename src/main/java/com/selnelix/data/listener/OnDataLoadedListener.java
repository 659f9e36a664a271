package com.selnelix.data.listener;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.data.error.ConverterException;

/**
 * The answer to one request made to the JS side: its data is converted, then delivered, or its error
 * is delivered.
 */
public interface OnDataLoadedListener<T> {

    T convert(ReadableMap data) throws ConverterException;

    void onDataLoaded(T data);

    void onError(ReadableMap errorData);
}
