/*
 * Builds the single Dagger AppComponent from its three bound instances and hands it out through
 * the untyped Injector.component call.
 */
package ru.pelrorex.di

import android.content.Context
import com.squareup.leakcanary.RefWatcher
import ru.pelrorex.di.components.DaggerAppComponent
import ru.pelrorex.modules.core.di.Injector

class AppInjector(context: Context, androidId: String, refWatcher: RefWatcher) : Injector {
    private val appComponent = DaggerAppComponent.factory().create(context, androidId, refWatcher)

    val pushPreferences get() = appComponent.pushPreferences

    /**
     * The cast is unchecked, so asking for any type but AppComponent fails with ClassCastException
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> component() = appComponent as T
}
