/*
 * Runs AppTest's launch and texts helpers from a fresh AppTest instance and prints each row, with
 * no assertions; the test fails only if the launch fails.
 */
package ru.pelrorex

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Starts the app and prints the launcher's sidebar rows: mvn -B test -Dtest=RunApp
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() = with(AppTest()) { launch().texts().forEach { println("sidebar row: $it") } }
}
