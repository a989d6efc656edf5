// Stand-in for Google Mobile Ads (ads, not rebuilt).
package com.google.android.gms.ads

object MobileAds {
    fun initialize(context: android.content.Context) = Unit
    fun setAppMuted(muted: Boolean) = Unit
}
