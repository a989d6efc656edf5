/*
 * An empty Activity; the test expects the no-ads row to open it.
 */
package ru.pelrorex.modules.core.ui.activities.preferences

class BuySubscriptionActivity : android.app.Activity()
