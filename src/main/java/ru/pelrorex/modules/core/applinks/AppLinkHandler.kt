/*
 * handle opens any link in MainActivity: the VIEW intent names MainActivity explicitly and carries
 * the URI as its data. NEW_TASK lets a context that is not an activity start it, and handle always
 * returns true.
 */
package ru.pelrorex.modules.core.applinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import ru.pelrorex.MainActivity

interface IAppLinkHandler {
    fun handle(context: Context, uri: Uri): Boolean
}

class AppLinkHandler @Inject constructor() : IAppLinkHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri, context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
