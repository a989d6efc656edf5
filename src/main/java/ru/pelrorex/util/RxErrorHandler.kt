/*
 * Logs each error through Timber at ERROR priority, which passes SportsTimberTree's WARN threshold
 * if that tree is planted.
 */
package ru.pelrorex.util

import io.reactivex.functions.Consumer
import timber.log.Timber

class RxErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) = Timber.e(error)
}
