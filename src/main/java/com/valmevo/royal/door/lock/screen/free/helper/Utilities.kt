/*
 * Reports whether this app may draw windows over other apps.
 */
package com.valmevo.royal.door.lock.screen.free.helper

import android.app.Activity
import android.provider.Settings

object Utilities {
    fun isOverLayPermissionGranted(activity: Activity?): Boolean {
        return Settings.canDrawOverlays(activity)
    }
}
