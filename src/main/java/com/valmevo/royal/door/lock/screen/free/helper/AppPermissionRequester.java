/*
 * Wraps a PermissionRequester for one permission and one activity, forwarding grants to a
 * Listener. The callbacks are wired once in the constructor. requestPermission starts the request,
 * and the matching callback then runs.
 */
package com.valmevo.royal.door.lock.screen.free.helper;

import androidx.appcompat.app.AppCompatActivity;

import com.valmevo.royal.door.lock.screen.free.R;
import com.zipoapps.permissions.PermissionRequester;

public class AppPermissionRequester {
    private final PermissionRequester permissionRequester;

    public AppPermissionRequester(AppCompatActivity activity, String permission, Listener listener) {
        // A rationale prompt reuses the storage rationale text whatever permission was passed in.
        // The denial callback is empty.
        this.permissionRequester = new PermissionRequester(activity, permission)
                .onGranted(requester -> listener.onPermissionGranted())
                .onDenied(requester -> {
                })
                .onRationale(pr -> pr.showRationale(R.string.allow_permission, R.string.rationale_storage, R.string.ok))
                .onPermanentlyDenied((pr, always) -> {
                    // The open-settings dialog appears only when the library reports the flag as
                    // true; otherwise a permanent denial shows nothing.
                    if (always) {
                        pr.showOpenSettingsDialog(R.string.allow_permission, R.string.rationale_storage, R.string.go_to_settings, R.string.later);
                    }
                });

    }

    public void requestPermission() {
        permissionRequester.request();
    }

    public boolean isPermissionGranted() {
        return permissionRequester.hasPermission();
    }

    public interface Listener {
        void onPermissionGranted();

        default void onPermissionDenied() {
        }
    }
}
