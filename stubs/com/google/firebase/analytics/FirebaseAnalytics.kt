// Stand-in for Firebase Analytics (no server here): keeps the events.
package com.google.firebase.analytics

object FirebaseAnalytics {
    val events = mutableListOf<String>()

    fun getInstance(context: android.content.Context) = this
    /**
     * Keeps only the name; params are ignored.
     */
    fun logEvent(name: String, params: android.os.Bundle?) { events += name }
}
