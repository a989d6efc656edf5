/*
 * A global front for crash reporting: every call goes to the Callback given to init, and calls
 * made before init are dropped without error.
 */
package ru.pelrorex.modules.core.util.crashlytics

import android.os.Build

object CrashlyticsLogger {
    private var callback: Callback? = null

    /**
     * Calling init again replaces the callback.
     */
    fun init(callback: Callback) {
        this.callback = callback
    }

    fun logDeviceParams() {
        // Manufacturer and model are joined by one space; SDK_INT is logged as decimal text, such
        // as "35".
        logCustomKey("DEVICE", Build.MANUFACTURER + " " + Build.MODEL)
        logCustomKey("SDK_INT", Build.VERSION.SDK_INT.toString())
    }

    fun logCustomKey(key: String, value: String) {
        callback?.setCustomKey(key, value)
    }

    fun logAdsEnabled(enabled: Boolean) = logCustomKey("ADS_ENABLED", enabled.toString())

    fun setUserId(id: String) = callback?.setUserId(id)

    fun log(message: String) = callback?.log(message)

    interface Callback {
        fun setCustomKey(key: String, value: String)

        fun setUserId(id: String)

        fun log(message: String)
    }
}
