// Stand-in for Firebase (an AAR; no server here).
package com.google.firebase

object FirebaseApp {
    fun initializeApp(context: android.content.Context) = Unit
}
