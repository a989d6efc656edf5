/*
 * baseUrl is rebuilt from ServerConfig on every read, so a host changed later shows up at once,
 * wrapped in an https scheme and a trailing slash.
 */
package ru.pelrorex.modules.core.ads

import javax.inject.Inject
import ru.pelrorex.modules.core.config.ServerConfig

class ContentUrlHelper @Inject constructor(private val serverConfig: ServerConfig) {
    val baseUrl get() = "https://" + serverConfig.apiHost + "/"
}
