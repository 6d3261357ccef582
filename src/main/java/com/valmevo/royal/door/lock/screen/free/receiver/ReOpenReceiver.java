/*
 * Keeps the lock service running while locking is enabled. It also schedules an alarm that sends
 * this same receiver again, so each delivery re-checks the service and restarts it if needed. The
 * service check scans the running services using the context kept from onReceive.
 */
package com.valmevo.royal.door.lock.screen.free.receiver;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valmevo.royal.door.lock.screen.free.helper.SessionManager;
import com.valmevo.royal.door.lock.screen.free.service.DoorLockService;

import java.util.Calendar;

import timber.log.Timber;

public class ReOpenReceiver extends BroadcastReceiver {
    public static String action = "ACTION_RESTART_LOCKSCREEN_SERVICE";
    /**
     * Set at the start of each onReceive so isMyServiceRunning can reach system services; it is
     * only meaningful during that call.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        mContext = context;
        Timber.e("BroadcastReceived");
        SessionManager sessionManager = new SessionManager(context);
        if (sessionManager.getLockStatus() && !isMyServiceRunning(DoorLockService.class)) {
            // From API 26 a background app must use startForegroundService, so the version check
            // picks the start call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, DoorLockService.class));
            } else {
                context.startService(new Intent(context, DoorLockService.class));
            }
        }

        if (sessionManager.getLockStatus()) {
            Intent restartIntent = new Intent(context, ReOpenReceiver.class);
            // A fixed request code and intent, with FLAG_UPDATE_CURRENT, yield the same
            // PendingIntent each time. Setting the alarm again therefore replaces the earlier
            // alarm instead of adding another.
            PendingIntent restartPendingIntent = PendingIntent.getBroadcast(context, 1234, restartIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Each run moves the first fire to 30 seconds ahead. A run at 10:00:00 fires at
            // 10:00:30, then daily, and every fire repeats this rescheduling.
            Calendar updateTime = Calendar.getInstance();
            Calendar currentTime = Calendar.getInstance();
            updateTime.setTimeInMillis(System.currentTimeMillis());
            updateTime.add(Calendar.SECOND, 30);// first alarm 30 seconds from now
            if (updateTime.before(currentTime)) {
                updateTime.add(Calendar.DATE, 1);
            }
            // Repeats once a day after the first fire.
            am.setRepeating(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, restartPendingIntent);
        }

    }

    /**
     * Compares class names against every running service the ActivityManager reports.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
