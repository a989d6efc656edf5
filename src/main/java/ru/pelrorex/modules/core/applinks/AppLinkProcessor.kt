/*
 * Passes the link straight to the given handler and returns that handler's answer.
 */
package ru.pelrorex.modules.core.applinks

import android.content.Context
import android.net.Uri

object AppLinkProcessor {
    fun attemptToHandleUri(context: Context, uri: Uri, handler: IAppLinkHandler) = handler.handle(context, uri)
}
