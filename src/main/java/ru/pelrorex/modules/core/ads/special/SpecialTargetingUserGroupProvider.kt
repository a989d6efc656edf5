/*
 * Provides two ad-targeting inputs: a group number stored in SharedPreferences, and a segment
 * string based on the login state.
 */
package ru.pelrorex.modules.core.ads.special

import android.content.SharedPreferences
import javax.inject.Inject
import kotlin.random.Random
import ru.pelrorex.modules.core.auth.AuthManager

// One of 100 ad targeting groups, kept across starts.
class SpecialTargetingUserGroupProvider @Inject constructor(private val preferences: SharedPreferences) {
    fun init() {
        // Because of the contains check, only the first init writes a value; Random.nextInt(100)
        // draws from 0 to 99.
        if (!preferences.contains("targeting_group")) preferences.edit().putInt("targeting_group", Random.nextInt(100)).apply()
    }
}

class SpecialTargetingSegmentsProvider @Inject constructor(private val authManager: AuthManager) {
    var segment = ""

    fun init() {
        // The segment is read only when init runs and does not follow later logins or logouts.
        segment = if (authManager.isUserAuthorized) "authorized" else "anonymous"
    }
}
