/*
 * Tracks requests sent to the JavaScript side by integer id. newRequest and newAsyncRequest
 * register a callback and return its id; handleSuccess or handleError later resolve that id with a
 * ReadableMap payload; cancelRequest withdraws a request by its callback instead of its id.
 */
package com.selnelix.data.listener

import com.facebook.react.bridge.ReadableMap

interface JSRequestDispatchManager {
    fun handleError(requestId: Int?, error: ReadableMap?)
    fun handleSuccess(requestId: Int?, data: ReadableMap?)
    fun newAsyncRequest(callback: OnDataLoadedListener<Any>?): Int
    fun newRequest(callback: OnDataLoadedListener<Any>?): Int
    fun cancelRequest(callback: OnDataLoadedListener<Any>?)
}
