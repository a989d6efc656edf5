// Stand-in for Facebook's Audience Network (ads, not rebuilt).
package com.facebook.ads

object AudienceNetworkAds {
    fun initialize(context: android.content.Context) = Unit
}
