/*
 * init subscribes once and reports each event name to AppMetrica; each further init adds another
 * subscription.
 */
package ru.pelrorex.modules.core.analytics.appmetrica

import com.yandex.metrica.YandexMetrica
import ru.pelrorex.modules.core.analytics.RxAnalytics

class AppmetricaTracker(private val analytics: RxAnalytics) {
    fun init() = analytics.events.subscribe { YandexMetrica.reportEvent(it) }
}
