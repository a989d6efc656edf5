/*
 * The badge count lives in a BehaviorSubject that starts at 0, so each new subscriber gets the
 * latest count at once.
 */
package ru.pelrorex.modules.core.ui.delegates

import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BadgeCounter @Inject constructor() {
    val badgeCounterSubject = BehaviorSubject.createDefault(0)
}
