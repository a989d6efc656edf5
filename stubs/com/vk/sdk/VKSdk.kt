// Stand-in for the VK SDK (sign-in, not rebuilt).
package com.vk.sdk

object VKSdk {
    var context: android.content.Context? = null

    /**
     * Only stores the context.
     */
    fun initialize(context: android.content.Context) { this.context = context }
}
