/*
 * Holds the ad loader's process-wide settings in a nested object. The AB test set and the default
 * content URL are each replaced whole by their setters and read through the public vars.
 */
package ru.pelrorex.modules.core.ads.unitead

import ru.pelrorex.modules.core.ab.ABTest

class UniteAdLoaderAdvanced {
    object Creator {
        var abTests = emptySet<ABTest>()
        var contentUrl = ""

        fun setTests(tests: Set<ABTest>) {
            abTests = tests
        }

        fun setDefaultContentUrl(url: String) {
            contentUrl = url
        }
    }
}
