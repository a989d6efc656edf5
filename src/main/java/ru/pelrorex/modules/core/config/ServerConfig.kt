/*
 * Holds one app-wide API host, which starts from the api_host resource and can be overwritten by
 * HostChangeFacade.sync.
 */
package ru.pelrorex.modules.core.config

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import ru.pelrorex.manutd.R

@Singleton
class ServerConfig @Inject constructor(context: Context) {
    var apiHost: String = context.getString(R.string.api_host)
}
