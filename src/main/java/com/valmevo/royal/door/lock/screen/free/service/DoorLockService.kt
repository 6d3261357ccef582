/*
 * Keeps a foreground service alive that disables the keyguard, registers a DoorReceiver for screen
 * on, screen off and boot broadcasts, and follows phone calls. Each start command schedules a
 * fresh receiver registration on the main thread and rebuilds the foreground notification. A
 * PhoneListener, installed after the first call-state event, unregisters the receiver while a call
 * rings or is active and sets the shared isCallOn flag. When the call goes idle it registers a new
 * receiver and, if SessionManager reports the lock as on, brings LockerActivity back: on API 26+
 * through a full-screen notification, below that by starting the activity directly.
 */
package com.valmevo.royal.door.lock.screen.free.service

import android.Manifest
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager

import androidx.core.app.NotificationCompat

import com.valmevo.royal.door.lock.screen.free.ACTION_STOP_FOREGROUND
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.activities.LockerActivity
import com.valmevo.royal.door.lock.screen.free.activities.MainActivity
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.receiver.DoorReceiver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class DoorLockService : Service() {
    /**
     * The API 26+ foreground notification and the call-end full-screen notification both use this
     * id, so the second replaces the first instead of adding another entry.
     */
    internal val mNotificationId = 123
    /**
     * Together with isRegister this tracks the one DoorReceiver that may be registered; both are
     * changed by main-thread coroutines and by PhoneListener.
     */
    var receiver: BroadcastReceiver? = null
    private var iconNotification: Bitmap? = null
    private var mNotificationManager: NotificationManager? = null
    /**
     * Set only on API 26+ by generateForegroundNotification; the call-end path in PhoneListener
     * builds its notification from this one, so onCreate must have run first.
     */
    internal var notification: Notification? = null
    var isRegister = false
    var phoneListener: PhoneListener? = null
    /**
     * Only the job from the latest start command is kept, because each command overwrites it.
     */
    private var registerJob: Job? = null
    /**
     * Created in onCreate; onTaskRemoved dereferences it with !!, so it relies on onCreate having
     * run.
     */
    var sessionManager : SessionManager? = null
    /**
     * Runs these steps in order: phone-listener setup, keyguard disable, scheduled receiver swap,
     * stop-action check, notification rebuild.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // The first call-state event installs the PhoneListener that tracks calls afterwards
        if (phoneListener == null) {
            // Start commands before that event each add a callback; every callback removes itself
            // at its first event, and only the first one installs the PhoneListener.
            val context = baseContext
            // Without READ_PHONE_STATE no listener is set up, so call states never pause or
            // restore the receiver.
            if (PhUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                val telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // API 31+ takes a TelephonyCallback; earlier releases use the deprecated
                // PhoneStateListener registration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    telephonyManager.registerTelephonyCallback(
                        applicationContext.mainExecutor,
                        object : TelephonyCallback(), TelephonyCallback.CallStateListener {

                            // Runs on the main executor, so the null check and assignment of
                            // phoneListener happen on the main thread.
                            override fun onCallStateChanged(state: Int) {
                                telephonyManager.unregisterTelephonyCallback(this)
                                if (phoneListener == null) {
                                    // PhoneListener is a PhoneStateListener on every API level, so
                                    // even here it is registered with the deprecated listen call.
                                    phoneListener = PhoneListener()
                                    telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE)
                                }
                            }
                        }
                    )
                } else {
                    telephonyManager.listen(object : PhoneStateListener() {
                        @Deprecated("Deprecated in Java")
                        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                            // As on API 31+, this listener removes itself at its first event.
                            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE)
                            if (phoneListener == null) {
                                phoneListener = PhoneListener()
                                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE)
                            }
                        }
                    }, PhoneStateListener.LISTEN_CALL_STATE)
                }
            }
        }

        // Any failure while disabling the keyguard is only printed, so the receiver setup and the
        // notification below still run.
        try {
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            @Suppress("DEPRECATION")
            val newKeyguardLock = keyguardManager.newKeyguardLock("IN")
            @Suppress("DEPRECATION")
            newKeyguardLock.disableKeyguard()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // PhoneListener builds the same three-action filter when a call ends; both places must
        // list the same actions for the receiver to behave the same after a call.
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_BOOT_COMPLETED)

        try {
            // Registration runs on the main thread once this command returns, so isRegister becomes
            // true only then. A receiver from an earlier start command is unregistered first, and
            // a destroy before then cancels the registration.
            registerJob = CoroutineScope(Dispatchers.Main).launch {
                if (isRegister) unregisterReceiver(receiver)
                receiver = DoorReceiver()
                this@DoorLockService.registerReceiver(receiver, filter)
                isRegister = true
            }
        } catch (e:IllegalArgumentException){
            e.printStackTrace()
        }
        // The action is compared case-insensitively; stopForeground(true) also removes the
        // notification.
        if (intent?.action != null) {
            if (intent.action.equals(ACTION_STOP_FOREGROUND, ignoreCase = true)) {
                stopForeground(true)
                stopSelf()
            }
        }

        // Calling startForeground again with the same id updates the existing notification instead
        // of posting a new one.
        generateForegroundNotification()

        // START_STICKY makes the system recreate the service after a kill and call this method
        // with a null intent, which the intent?.action check above allows for.
        return START_STICKY
    }

    /**
     * Building the notification here puts the service in the foreground before any start command
     * and sets the notification field that PhoneListener needs.
     */
    override fun onCreate() {
        sessionManager = SessionManager(this)
        generateForegroundNotification()
    }

    /**
     * On API 26+ it creates the channel group and channel and posts notification 123; below that
     * it uses the channel-less builder in startForeground() with id 9999.
     */
    private fun generateForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intentMainLanding = Intent(this, MainActivity::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and
            // replaces its extras; API 31+ requires a mutability flag such as FLAG_IMMUTABLE.
            val mainPendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intentMainLanding, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            iconNotification = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            if (mNotificationManager == null) {
                mNotificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mGroup = NotificationChannelGroup("chats_group", "Chats")
                mNotificationManager?.createNotificationChannelGroup(mGroup)

                // Creating a channel whose id already exists does not change its importance, so
                // repeated calls keep the first settings; MIN importance and VISIBILITY_SECRET
                // keep the notification quiet and off the lock screen.
                val channel = NotificationChannel("service_channel", "Service Notifications", NotificationManager.IMPORTANCE_MIN)
                channel.enableLights(false)
                channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                mNotificationManager?.createNotificationChannel(channel)
            }
            val builder = NotificationCompat.Builder(this, "service_channel")
                .setContentTitle("${resources.getString(R.string.app_name)} service is running")
                .setTicker("${resources.getString(R.string.app_name)}service is running")
                .setContentText(getString(R.string.touch_to_open))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setWhen(0)
                .setOnlyAlertOnce(true)
                .setContentIntent(mainPendingIntent)
                .setOngoing(true)

            if (iconNotification != null) {
                // Scales the launcher bitmap to 128 by 128 pixels; false turns off bilinear
                // filtering.
                builder.setLargeIcon(Bitmap.createScaledBitmap(iconNotification!!, 128, 128, false))
            }
            builder.color = resources.getColor(R.color.colorPrimary)

            notification = builder.build()

            startForeground(mNotificationId, notification)
        } else {
            startForeground()
        }
    }

    /**
     * Without a channel id, this builder works only below API 26, which is the only case that
     * calls it; a null content intent means tapping the notification does nothing.
     */
    private fun startForeground() {
        val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val notification = NotificationCompat.Builder(this)
            .setContentTitle(resources.getString(R.string.app_name))
            .setTicker(resources.getString(R.string.app_name))
            .setContentText("Phone Security Running")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(icon)
            .setContentIntent(null)
            .setOngoing(true).build()
        startForeground(9999, notification)
    }

    /**
     * Cancelling first stops a still-pending registration from running after teardown, and
     * LISTEN_NONE detaches the installed PhoneListener.
     */
    override fun onDestroy() {
        registerJob?.cancel()
        phoneListener?.let {
            (applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(it, PhoneStateListener.LISTEN_NONE)
        }
        if (receiver != null && isRegister) {
            unregisterReceiver(receiver)
            isRegister = false
            super.onDestroy()
        }
    }

    /**
     * A small state machine: RINGING and OFFHOOK set isCallOn and drop the receiver, and IDLE
     * restores things only when isCallOn is set. IDLE events with no call before them therefore do
     * nothing.
     */
    inner class PhoneListener : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    // Call ended: re-register the screen receiver and bring the lock screen back
                    if (isCallOn) {
                        isCallOn = false
                        val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
                        filter.addAction(Intent.ACTION_SCREEN_OFF)
                        filter.addAction(Intent.ACTION_BOOT_COMPLETED)

                        // invokeOnCompletion starts the relaunch coroutine only after this one
                        // finishes; it also fires if this one was cancelled or failed.
                        CoroutineScope(Dispatchers.Main).launch {
                            if (isRegister) unregisterReceiver(receiver)
                            receiver = DoorReceiver()
                            this@DoorLockService.registerReceiver(receiver, filter)
                            isRegister = true
                        }.invokeOnCompletion {
                            CoroutineScope(Dispatchers.Main).launch {
                                // The locker is shown again only while SessionManager reports the
                                // lock as enabled.
                                if (sessionManager?.lockStatus == true) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        val lockerIntent = Intent(
                                            this@DoorLockService,
                                            LockerActivity::class.java
                                        )
                                        lockerIntent.putExtra("show_relaunch", false)
                                        val pendingIntent = PendingIntent.getActivity(
                                            this@DoorLockService,
                                            0,
                                            lockerIntent,
                                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                        )
                                        // The builder starts from the existing foreground
                                        // notification and switches it to high priority and the
                                        // call category, with empty text and a full-screen intent
                                        // to LockerActivity. Posting it under mNotificationId
                                        // swaps it for the service notification.
                                        val callStyle =
                                            notification?.let {
                                                NotificationCompat.Builder(
                                                    this@DoorLockService,
                                                    it
                                                )
                                                    .setSmallIcon(R.drawable.app_icon)
                                                    .setContentTitle("")
                                                    .setContentText("")
                                                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                                                    .setCategory(Notification.CATEGORY_CALL)
                                                    .setFullScreenIntent(pendingIntent, true)
                                            }
                                        startForeground(
                                            mNotificationId,
                                            callStyle?.build()
                                        )
                                    } else {
                                        val intent = Intent(
                                            this@DoorLockService,
                                            LockerActivity::class.java
                                        )
                                        // NEW_TASK is needed because the activity is started from
                                        // a service context, not an activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        // Called immediately before starting LockerActivity, and
                                        // only on this pre-API-26 path.
                                        PhUtils.ignoreNextAppStart()
                                        startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                }

                TelephonyManager.CALL_STATE_RINGING -> {
                    isCallOn = true
                    // Sends the com.lock.call action each time the state becomes ringing or
                    // off-hook.
                    sendBroadcast(Intent("com.lock.call"))
                    try {
                        // The isRegister guard skips a second unregister when OFFHOOK follows
                        // RINGING; any exception is logged with the state appended to its message.
                        if (receiver != null && isRegister) {
                            unregisterReceiver(receiver)
                            isRegister = false
                        }
                    } catch (e: Exception) {
                        Timber.e("%sringing", e.message)
                    }
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    isCallOn = true
                    sendBroadcast(Intent("com.lock.call"))
                    try {
                        if (receiver != null && isRegister) {
                            unregisterReceiver(receiver)
                            isRegister = false
                        }
                    } catch (e: Exception) {
                        Timber.e("%soffhook", e.message)
                    }
                }
            }
        }
    }

    /**
     * When the user removes the app's task, a broadcast is sent only if the lock is enabled.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Timber.e("taskRemoved")
        if (sessionManager!!.lockStatus){
            // The package makes it reach the manifest's ReOpenReceiver, as implicit broadcasts do
            // not from API 26.
            val broadcastIntent = Intent("screenlock.USER_ACTION").setPackage(packageName)
            sendBroadcast(broadcastIntent)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmField
        var isCallOn = false
    }
}
