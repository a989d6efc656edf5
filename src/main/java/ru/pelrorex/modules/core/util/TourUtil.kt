/*
 * Keeps the runner factory map globally; it is empty until init replaces it.
 */
package ru.pelrorex.modules.core.util

import ru.pelrorex.modules.core.config.IRunnerFactory

object TourUtil {
    var runnerFactories = emptyMap<String, IRunnerFactory>()

    fun init(runnerFactories: Map<String, IRunnerFactory>) {
        this.runnerFactories = runnerFactories
    }
}
