/*
 * initDefaults writes push_enabled = true only when the key is absent, so a stored false survives;
 * apply writes to disk asynchronously.
 */
package ru.pelrorex.modules.core.push

import android.content.SharedPreferences
import javax.inject.Inject

class PushPreferences @Inject constructor(private val preferences: SharedPreferences) {
    fun initDefaults() {
        if (!preferences.contains(KEY_PUSH_ENABLED)) preferences.edit().putBoolean(KEY_PUSH_ENABLED, true).apply()
    }

    companion object {
        const val KEY_PUSH_ENABLED = "push_enabled"
    }
}
