// Stand-in for Firebase Remote Config (no server here): counts the fetches.
package com.google.firebase.remoteconfig

object FirebaseRemoteConfig {
    var fetches = 0

    fun getInstance() = this
    /**
     * Returns no Task, unlike Firebase.
     */
    fun fetchAndActivate() { fetches++ }
}
