/*
 * An empty Activity; the test expects tapping the login row to start it.
 */
package ru.pelrorex.modules.core.ui.activities.auth

class ProfileActivity : android.app.Activity()
