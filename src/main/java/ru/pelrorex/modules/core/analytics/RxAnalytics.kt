/*
 * One app-wide PublishSubject of event names; a subscriber gets only the events sent after it
 * subscribes.
 */
package ru.pelrorex.modules.core.analytics

import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RxAnalytics @Inject constructor() {
    val events = PublishSubject.create<String>()
}
