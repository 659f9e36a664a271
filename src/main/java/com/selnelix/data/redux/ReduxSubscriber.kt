/*
 * Declares a stream source keyed by a selector name, with optional parameters.
 */
package com.selnelix.data.redux

import com.facebook.react.bridge.WritableMap
import io.reactivex.Observable

interface ReduxSubscriber<T> {

    fun subscribe(selectorKey: String, params: WritableMap? = null): Observable<T>
}
