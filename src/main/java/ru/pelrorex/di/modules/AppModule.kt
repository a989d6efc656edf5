/*
 * Binds AppLinkHandler as IAppLinkHandler, declares three multibound collections and provides the
 * default SharedPreferences.
 */
package ru.pelrorex.di.modules

import android.content.Context
import android.preference.PreferenceManager
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import ru.pelrorex.modules.core.ab.ABTest
import ru.pelrorex.modules.core.applinks.AppLinkHandler
import ru.pelrorex.modules.core.applinks.IAppLinkHandler
import ru.pelrorex.modules.core.config.IRunnerFactory
import ru.pelrorex.modules.core.ui.sidebar.ISidebarImageLoaderDelegate

@Module
abstract class AppModule {
    @Binds
    abstract fun appLinkHandler(handler: AppLinkHandler): IAppLinkHandler

    @Multibinds
    abstract fun abTests(): Set<ABTest>

    @Multibinds
    abstract fun sidebarImageLoaderDelegates(): Set<ISidebarImageLoaderDelegate>

    @Multibinds
    abstract fun runnerFactories(): Map<String, IRunnerFactory>

    companion object {
        // This provider is unscoped, so it runs for each injection, but every consumer reads the
        // same default preferences file.
        @Provides
        fun preferences(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)
    }
}
