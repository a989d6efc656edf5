// Stand-in for AppMetrica Push (an AAR; no server here).
package com.yandex.metrica.push

object YandexMetricaPush {
    /**
     * Does nothing here.
     */
    fun init(context: android.content.Context) = Unit
}
