// Stand-in for Yandex AppMetrica (an AAR; no server here): keeps its config and events.
package com.yandex.metrica

object YandexMetrica {
    var config: YandexMetricaConfig? = null
    val events = mutableListOf<String>()

    fun activate(context: android.content.Context, config: YandexMetricaConfig) { this.config = config }
    /**
     * No-op; AppMetrica tracks activity lifecycles.
     */
    fun enableActivityAutoTracking(application: android.app.Application) = Unit
    /**
     * Kept locally; AppMetrica sends events.
     */
    fun reportEvent(name: String) { events += name }
}

class YandexMetricaConfig(val apiKey: String) {
    class Builder(private val apiKey: String) {
        fun build() = YandexMetricaConfig(apiKey)
    }

    companion object {
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}
