/*
 * Tracks foreground state through lifecycle callbacks: it is true after onStart and false after
 * onStop. It stays false until it is registered with a lifecycle that delivers those callbacks.
 */
package ru.pelrorex.modules.core.ui.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject

class ApplicationLifeCycleListener @Inject constructor() : DefaultLifecycleObserver {
    var isInForeground = false

    override fun onStart(owner: LifecycleOwner) { isInForeground = true }
    override fun onStop(owner: LifecycleOwner) { isInForeground = false }
}
