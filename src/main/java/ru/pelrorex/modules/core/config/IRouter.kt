/*
 * Declares what MainActivity offers for navigation: its context, starting activities and showing
 * fragments. MainActivity meets startActivity with Activity's own method. IRunnerFactory is a
 * memberless type keyed by name in AppModule's map.
 */
package ru.pelrorex.modules.core.config

import android.app.Fragment
import android.content.Context
import android.content.Intent

interface IRouter {
    val context: Context

    fun startActivity(intent: Intent)

    fun showFragment(fragment: Fragment)
}

interface IRunnerFactory
