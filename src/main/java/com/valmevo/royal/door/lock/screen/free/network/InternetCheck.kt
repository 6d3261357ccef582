/*
 * A singleton wrapper that forwards to the Context extension isNetworkConnected and returns its
 * result unchanged.
 */
package com.valmevo.royal.door.lock.screen.free.network

import android.content.Context
import com.valmevo.royal.door.lock.screen.free.isNetworkConnected

object InternetCheck {
    fun isInternetAvailable(context: Context) = context.isNetworkConnected()
}
