// Stand-in for LeakCanary's Android part (an AAR): no analyzer process, a disabled watcher.
package com.squareup.leakcanary

object LeakCanary {
    fun isInAnalyzerProcess(context: android.content.Context) = false
    /**
     * Always disabled; LeakCanary returns an active watcher.
     */
    fun install(application: android.app.Application): RefWatcher = RefWatcher.DISABLED
}
