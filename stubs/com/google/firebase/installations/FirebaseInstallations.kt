// Stand-in for Firebase Installations (no server here): answers with its token, or fails without one.
package com.google.firebase.installations

object FirebaseInstallations {
    var token: String? = null

    fun getInstance() = this
    /**
     * Ignores forceRefresh; Firebase would force a new token.
     */
    fun getToken(forceRefresh: Boolean) = com.google.android.gms.tasks.Task(token?.let { InstallationTokenResult(it) })
}

class InstallationTokenResult(val token: String)
