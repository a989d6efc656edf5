/*
 * observeConnectedState turns default-network availability into a Boolean stream, and Typefaces
 * keeps the application's AssetManager.
 */
package ru.pelrorex.modules.utils

import android.content.Context
import android.content.res.AssetManager
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Observable

object ConnectivityUtils {
    fun observeConnectedState(context: Context) = Observable.create<Boolean> { emitter ->
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = emitter.onNext(true)

            override fun onLost(network: Network) = emitter.onNext(false)
        }
        // The current state goes out first, so a subscriber knows at once whether any network is
        // up; later values come from the callback.
        emitter.onNext(manager.activeNetwork != null)
        manager.registerDefaultNetworkCallback(callback)
        // Disposing the subscription unregisters the callback.
        emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
    }
}

object Typefaces {
    var assets: AssetManager? = null

    fun init(context: Context) {
        // assets stays null until init runs.
        assets = context.assets
    }
}
