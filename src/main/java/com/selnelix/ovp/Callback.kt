package com.selnelix.ovp

/**
 * The answer to one OVP call: a result or an error.
 */
interface Callback<T, E> {
    fun onSuccess(result: T)

    fun onError(error: E)
}
