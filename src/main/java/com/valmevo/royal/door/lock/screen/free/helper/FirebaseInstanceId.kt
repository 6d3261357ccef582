/*
 * Turns every incoming Firebase Cloud Messaging message into one system notification titled with
 * the app name. On Android 8.0 and later it first registers a high-importance channel with lights
 * and vibration, because posting to a channel id requires a channel to exist there. The same
 * app-name string serves as channel id and channel name, and the builder reuses it, so both sides
 * point at that one channel.
 */
package com.valmevo.royal.door.lock.screen.free.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import com.valmevo.royal.door.lock.screen.free.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseInstanceId : FirebaseMessagingService() {


    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val NOTIFICATION_CHANNEL_ID = getString(R.string.app_name)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Alternating off/on durations in milliseconds: wait 0, vibrate 1000, pause 500, vibrate
        // 1000.
        val mVibratePattern = longArrayOf(0, 1000, 500, 1000)

        // Channels exist only from API 26 (O); below that, the builder's channel id is ignored and
        // the defaults set on the builder apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.setDescription("")
            notificationChannel.enableLights(true)
            notificationChannel.setVibrationPattern(mVibratePattern)
            notificationChannel.enableVibration(true)
            notificationManager?.createNotificationChannel(notificationChannel)
        }
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

        // The notification payload's body becomes the content text; a data-only message has none.
        builder.setAutoCancel(true)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(remoteMessage.notification?.body)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setColor(Color.BLUE)

        // A fixed notification id means each new message replaces the one already shown instead of
        // adding another.
        notificationManager?.notify(1000, builder.build())
    }
}
