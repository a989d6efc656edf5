/*
 * init starts a Remote Config fetch-and-activate and returns its result without waiting for it.
 */
package ru.pelrorex.modules.core.config.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class RemoteConfig @Inject constructor() {
    fun init() = FirebaseRemoteConfig.getInstance().fetchAndActivate()
}
