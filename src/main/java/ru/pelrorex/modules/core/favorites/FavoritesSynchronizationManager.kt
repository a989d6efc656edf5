/*
 * start pushes false before any real change, so syncedUserId takes the current id at once and
 * again after every login change; it is -1 before start runs.
 */
package ru.pelrorex.modules.core.favorites

import javax.inject.Inject
import ru.pelrorex.modules.core.auth.AuthManager

class FavoritesSynchronizationManager @Inject constructor(private val authManager: AuthManager) {
    var syncedUserId = -1L

    fun start() = authManager.onAuthorizationStateChanged().startWith(false).subscribe { syncedUserId = authManager.id }
}
