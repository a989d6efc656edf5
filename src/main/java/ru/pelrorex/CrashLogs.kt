/*
 * Sends the app's diagnostics to Firebase Crashlytics. SportsCrashlyticsCallback passes
 * CrashlyticsLogger's keys, user id and log lines on to Crashlytics. SportsTimberTree and
 * ConnectedStateAction reach Crashlytics through CrashlyticsLogger, so they report nothing until
 * the callback has been given to CrashlyticsLogger.init.
 */
package ru.pelrorex

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer
import ru.pelrorex.modules.core.util.crashlytics.CrashlyticsLogger
import timber.log.Timber

class SportsCrashlyticsCallback : CrashlyticsLogger.Callback {
    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun setCustomKey(key: String, value: String) = crashlytics.setCustomKey(key, value)

    override fun setUserId(id: String) = crashlytics.setUserId(id)

    override fun log(message: String) = crashlytics.log(message)
}

class SportsTimberTree : Timber.Tree() {
    override fun log(priority: Int, message: String) {
        // WARN, ERROR and ASSERT pass this check, while VERBOSE, DEBUG and INFO are dropped.
        if (priority >= Log.WARN) CrashlyticsLogger.log(message)
    }
}

object ConnectedStateAction : Consumer<Boolean> {
    override fun accept(connected: Boolean) = CrashlyticsLogger.logCustomKey("CONNECTED", connected.toString())
}
