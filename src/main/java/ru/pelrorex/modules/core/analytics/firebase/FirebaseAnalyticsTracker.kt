/*
 * init mirrors each RxAnalytics event name into Firebase Analytics as an event with no parameters.
 * Events sent before init are lost because a PublishSubject keeps no history.
 */
package ru.pelrorex.modules.core.analytics.firebase

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.google.firebase.analytics.FirebaseAnalytics
import ru.pelrorex.modules.core.analytics.RxAnalytics

class FirebaseAnalyticsTracker(private val context: Context, lifecycle: Lifecycle, private val analytics: RxAnalytics) {
    fun init() = analytics.events.subscribe { FirebaseAnalytics.getInstance(context).logEvent(it, null) }
}
