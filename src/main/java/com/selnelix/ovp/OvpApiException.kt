package com.selnelix.ovp

/**
 * An OVP call that failed, e.g. a heartbeat the service stopped.
 */
class OvpApiException(message: String?, cause: Throwable?) : Exception(message, cause)
