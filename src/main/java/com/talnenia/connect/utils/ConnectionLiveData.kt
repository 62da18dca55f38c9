/*
 * Holds the current connectivity while it has active observers. It reads the state when activated,
 * then follows default-network callbacks until the last observer goes inactive.
 */
package com.talnenia.connect.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/** Whether the device is online, updated while observed. */
class ConnectionLiveData(private val context: Context, private val utils: Utils) : LiveData<Boolean>() {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)
        // Losing one network does not mean the device is offline, so the state is checked again
        // instead of posting false.
        override fun onLost(network: Network) = postValue(utils.isConnectedToInternet())
    }

    override fun onActive() {
        value = utils.isConnectedToInternet()
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
