// Stand-in for Facebook's app links (no server here): hands on its deferred link, none by default.
package com.facebook.applinks

class AppLinkData(val argumentBundle: android.os.Bundle?) {
    companion object {
        var deferred: AppLinkData? = null

        /**
         * Calls back at once, on the caller's thread; Facebook's SDK answers later, on a
         * background thread.
         */
        fun fetchDeferredAppLinkData(context: android.content.Context, handler: (AppLinkData?) -> Unit) = handler(deferred)
    }
}
