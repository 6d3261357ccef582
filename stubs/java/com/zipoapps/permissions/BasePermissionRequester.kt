package com.zipoapps.permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/*
 * Stand-in for the Premium Helper SDK's permission requesters (not served by any registry).
 * Shared part of PermissionRequester and MultiplePermissionsRequester: the callback shapes and
 * the rationale / open-settings dialogs.
 */

/** Callback with the requester only. */
fun interface RequesterCallback<T> {
    fun invoke(requester: T)
}

/** Callback with the requester and one value. */
fun interface RequesterCallback2<T, A> {
    fun invoke(requester: T, value: A)
}

/** Callback with the requester and two values. */
fun interface RequesterCallback3<T, A, B> {
    fun invoke(requester: T, first: A, second: B)
}

abstract class BasePermissionRequester internal constructor(
    protected val activity: AppCompatActivity
) {

    /** Starts the system permission request. */
    protected abstract fun launch()

    /**
     * Explains why the permission is needed; the positive button asks the system again.
     */
    fun showRationale(@StringRes title: Int, @StringRes message: Int, @StringRes positive: Int) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> launch() }
            .show()
    }

    /**
     * For a permanent denial: the positive button opens this app's page in the system settings,
     * the negative one only closes the dialog.
     */
    fun showOpenSettingsDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positive: Int,
        @StringRes negative: Int
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ ->
                activity.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)
                    )
                )
            }
            .setNegativeButton(negative, null)
            .show()
    }
}
