// Stand-in for DBFlow (an AAR): keeps its config; the app has no tables.
package com.raizlabs.android.dbflow.config

class FlowConfig(val context: android.content.Context) {
    class Builder(private val context: android.content.Context) {
        fun build() = FlowConfig(context)
    }
}

object FlowManager {
    var config: FlowConfig? = null

    /**
     * Only stores config; DBFlow also sets up databases.
     */
    fun init(config: FlowConfig) { this.config = config }
}
