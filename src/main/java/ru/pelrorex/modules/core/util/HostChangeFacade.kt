/*
 * sync copies a stored api_host preference into ServerConfig; when none is stored, ServerConfig
 * keeps the host from resources.
 */
package ru.pelrorex.modules.core.util

import android.content.SharedPreferences
import javax.inject.Inject
import ru.pelrorex.modules.core.config.ServerConfig

class HostChangeFacade @Inject constructor(private val preferences: SharedPreferences, private val config: ServerConfig) {
    fun sync() = preferences.getString("api_host", null)?.let { config.apiHost = it }
}
