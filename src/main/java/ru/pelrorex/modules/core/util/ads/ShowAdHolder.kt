/*
 * get returns true, meaning ads should show, until the no_ads product reports as purchased; each
 * call checks again.
 */
package ru.pelrorex.modules.core.util.ads

import com.anjlab.android.iab.v3.BillingProcessor
import javax.inject.Inject

class ShowAdHolder @Inject constructor() {
    private val billing = BillingProcessor()

    fun get() = !billing.isPurchased(NO_ADS)

    companion object {
        const val NO_ADS = "no_ads"
    }
}
