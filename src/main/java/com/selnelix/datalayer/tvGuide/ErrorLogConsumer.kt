/*
 * Reports errors from Rx streams by passing each throwable to the Logger.
 */
package com.selnelix.datalayer.tvGuide

import io.reactivex.functions.Consumer
import logging.core.Logger

object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        Logger.error(throwable)
    }
}
