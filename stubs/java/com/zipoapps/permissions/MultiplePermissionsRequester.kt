package com.zipoapps.permissions

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

/**
 * Stand-in for the Premium Helper SDK's multiple-permission requester (not served by any
 * registry). Asks for several runtime permissions at once through the activity-result API;
 * create it before the activity is started (e.g. in onCreate).
 */
class MultiplePermissionsRequester(
    activity: AppCompatActivity,
    private val permissions: Array<String>
) : BasePermissionRequester(activity) {

    private var granted: RequesterCallback<MultiplePermissionsRequester>? = null
    private var rationale: RequesterCallback2<MultiplePermissionsRequester, List<String>>? = null
    private var permanentlyDenied:
        RequesterCallback3<MultiplePermissionsRequester, Map<String, Boolean>, Boolean>? = null

    private val launcher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onResult(result)
        }

    fun onGranted(callback: RequesterCallback<MultiplePermissionsRequester>) =
        apply { granted = callback }

    /** Gets the permissions for which the system advises a rationale. */
    fun onRationale(callback: RequesterCallback2<MultiplePermissionsRequester, List<String>>) =
        apply { rationale = callback }

    /**
     * Gets the result per permission and doNotAskAgain (the system will not show its dialog
     * again). Setting it again replaces the previous callback.
     */
    fun onPermanentlyDenied(
        callback: RequesterCallback3<MultiplePermissionsRequester, Map<String, Boolean>, Boolean>
    ) = apply { permanentlyDenied = callback }

    fun hasPermissions(): Boolean =
        permissions.all { PermissionUtils.hasPermission(activity, it) }

    /**
     * All granted already: onGranted. The system advises a rationale for some: onRationale (or
     * the request when none is set). Otherwise the system dialog.
     */
    fun request() {
        val onRationale = rationale
        val needRationale = permissions.filter {
            !PermissionUtils.hasPermission(activity, it) &&
                ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        when {
            hasPermissions() -> granted?.invoke(this)
            onRationale != null && needRationale.isNotEmpty() -> onRationale.invoke(this, needRationale)
            else -> launch()
        }
    }

    override fun launch() {
        launcher.launch(permissions)
    }

    private fun onResult(result: Map<String, Boolean>) {
        // An empty result is a cancelled request (e.g. another one was still open): no answer.
        if (result.isEmpty()) {
            return
        }
        val denied = permissions.filter { result[it] != true && !PermissionUtils.hasPermission(activity, it) }
        if (denied.isEmpty()) {
            granted?.invoke(this)
            return
        }
        // A denied permission with no rationale advised any more will not be asked again.
        if (denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            permanentlyDenied?.invoke(this, result, true)
        }
    }
}
