/*
 * onCrash uses commit, which writes synchronously, so the flag is on disk before onCrash returns.
 */
package ru.pelrorex.modules.core.util.appreview

import android.content.SharedPreferences
import javax.inject.Inject

// Remembers a crash, after which no review is asked for.
class AppReviewManager @Inject constructor(private val preferences: SharedPreferences) {
    fun onCrash() = preferences.edit().putBoolean(KEY_CRASHED, true).commit()

    companion object {
        const val KEY_CRASHED = "app_crashed"
    }
}
