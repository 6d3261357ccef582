package com.zipoapps.permissions

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

/**
 * Stand-in for the Premium Helper SDK's single-permission requester (not served by any registry).
 * Asks for one runtime permission through the activity-result API; create it before the activity
 * is started (e.g. in onCreate).
 */
class PermissionRequester(
    activity: AppCompatActivity,
    private val permission: String
) : BasePermissionRequester(activity) {

    private var granted: RequesterCallback<PermissionRequester>? = null
    private var denied: RequesterCallback<PermissionRequester>? = null
    private var rationale: RequesterCallback<PermissionRequester>? = null
    private var permanentlyDenied: RequesterCallback2<PermissionRequester, Boolean>? = null

    private val launcher =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onResult(isGranted)
        }

    fun onGranted(callback: RequesterCallback<PermissionRequester>) = apply { granted = callback }

    fun onDenied(callback: RequesterCallback<PermissionRequester>) = apply { denied = callback }

    fun onRationale(callback: RequesterCallback<PermissionRequester>) = apply { rationale = callback }

    /** The Boolean is doNotAskAgain: the system will not show its dialog again. */
    fun onPermanentlyDenied(callback: RequesterCallback2<PermissionRequester, Boolean>) =
        apply { permanentlyDenied = callback }

    fun hasPermission(): Boolean = PermissionUtils.hasPermission(activity, permission)

    /**
     * Granted already: onGranted. The system advises a rationale: onRationale (or the request
     * when none is set). Otherwise the system dialog.
     */
    fun request() {
        val onRationale = rationale
        when {
            hasPermission() -> granted?.invoke(this)
            onRationale != null &&
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                onRationale.invoke(this)
            else -> launch()
        }
    }

    override fun launch() {
        launcher.launch(permission)
    }

    private fun onResult(isGranted: Boolean) {
        val onPermanentlyDenied = permanentlyDenied
        when {
            isGranted -> granted?.invoke(this)
            // Denied and no rationale advised any more: the system will not ask again.
            onPermanentlyDenied != null &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                onPermanentlyDenied.invoke(this, true)
            else -> denied?.invoke(this)
        }
    }
}
