// Stand-in for in-app billing (a store, not rebuilt): nothing is purchased here.
package com.anjlab.android.iab.v3

class BillingProcessor {
    fun isPurchased(productId: String) = productId in purchased

    companion object {
        val purchased = mutableSetOf<String>()
    }
}
