/*
 * Defines the app-wide Dagger graph. The Factory binds the context, the android id string and the
 * RefWatcher, AppModule supplies the rest, and the component injects the application and
 * MainActivity.
 */
package ru.pelrorex.di.components

import android.content.Context
import com.squareup.leakcanary.RefWatcher
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named
import javax.inject.Singleton
import ru.pelrorex.MainActivity
import ru.pelrorex.SportsApplication
import ru.pelrorex.di.modules.AppModule
import ru.pelrorex.modules.core.favorites.FavoritesSynchronizationManager
import ru.pelrorex.modules.core.push.PushPreferences

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    val favoritesSynchronizationManager: FavoritesSynchronizationManager
    val pushPreferences: PushPreferences

    fun inject(application: SportsApplication)

    fun inject(activity: MainActivity)

    @Component.Factory
    interface Factory {
        // The @Named qualifier keeps this String apart from any other bound String.
        fun create(
            @BindsInstance context: Context,
            @BindsInstance @Named("androidId") androidId: String,
            @BindsInstance refWatcher: RefWatcher
        ): AppComponent
    }
}
