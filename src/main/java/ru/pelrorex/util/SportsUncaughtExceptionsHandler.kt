/*
 * Records the crash first, then hands it to the handler that was the default when this one was
 * built; if there was none, handling ends here.
 */
package ru.pelrorex.util

import ru.pelrorex.modules.core.util.appreview.AppReviewManager

class SportsUncaughtExceptionsHandler(private val appReviewManager: AppReviewManager) : Thread.UncaughtExceptionHandler {
    /**
     * The previous handler is captured once, at construction.
     */
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, error: Throwable) {
        appReviewManager.onCrash()
        previous?.uncaughtException(thread, error)
    }
}
