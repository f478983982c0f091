/*
 * Reports connectivity through the stored application context, so it needs the app's onCreate to
 * have run first.
 */
package com.velrotor.reader.base.utils

import android.content.Context
import android.net.ConnectivityManager
import com.velrotor.reader.Application

object NetworksUtility {
    /**
     * Whether the app has a connected network.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = Application.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network gives null, which counts as unavailable.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
