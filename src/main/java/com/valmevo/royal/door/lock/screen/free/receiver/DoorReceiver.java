/*
 * Opens the lock screen activity when the screen turns on or the device finishes booting. This
 * happens only if locking is enabled, no call is active and the stored LockerActivityShow flag is
 * set.
 */
package com.valmevo.royal.door.lock.screen.free.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevo.royal.door.lock.screen.free.activities.LockerActivity;
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils;
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager;
import com.valmevo.royal.door.lock.screen.free.service.DoorLockService;

public class DoorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SessionManager sessionManager = new SessionManager(context);
        // Both the saved lock status and the service's static call flag must allow it, so no lock
        // screen appears over an active call.
        if (sessionManager.getLockStatus() && !DoorLockService.isCallOn) {
            if (sessionManager.getBoolean("LockerActivityShow")) {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_ON) ||
                        intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                    Intent i = new Intent(context, LockerActivity.class);
                    // A receiver context is not an activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // PhUtils.ignoreNextAppStart is called right before this launch.
                    PhUtils.ignoreNextAppStart();
                    context.startActivity(i);
                }
            }
        }
    }
}
