/*
 * Derives login state from the user_id preference and publishes changes to it as a stream of
 * booleans.
 */
package ru.pelrorex.modules.core.auth

import android.content.SharedPreferences
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

// The stored session: the user's id, negative when nobody is logged in.
@Singleton
class AuthManager @Inject constructor(private val preferences: SharedPreferences) {
    private val changes = PublishSubject.create<Boolean>()

    // Held here, as SharedPreferences holds its listeners weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == KEY_USER_ID) changes.onNext(isUserAuthorized)
    }

    /**
     * From here on, every change to user_id, including its removal, emits isUserAuthorized re-read
     * from preferences. Storing 7 emits true, removing the key emits false, and other keys emit
     * nothing.
     */
    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Gives -1 when the key is absent; an id of 0 still counts as authorized.
     */
    val id get() = preferences.getLong(KEY_USER_ID, -1)
    val isUserAuthorized get() = id >= 0
    val isNotAuthorized get() = !isUserAuthorized

    /**
     * hide() gives callers a plain Observable, so they cannot push values; it has no initial
     * value, so subscribers see only later changes.
     */
    fun onAuthorizationStateChanged() = changes.hide()

    companion object {
        const val KEY_USER_ID = "user_id"
    }
}
