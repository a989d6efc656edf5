// Stand-in for Firebase Crashlytics (no server here): keeps the keys, user id and log lines.
package com.google.firebase.crashlytics

object FirebaseCrashlytics {
    val keys = mutableMapOf<String, String>()
    val logs = mutableListOf<String>()
    var user: String? = null

    fun getInstance() = this
    fun setCustomKey(key: String, value: String) { keys[key] = value }
    fun setUserId(id: String) { user = id }
    /**
     * Only stored; Crashlytics ships logs with crash reports.
     */
    fun log(message: String) { logs += message }
}
