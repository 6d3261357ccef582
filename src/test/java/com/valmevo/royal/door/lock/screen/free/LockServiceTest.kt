/*
 * Runs DoorLockService under Robolectric and checks four things: that it comes up in the
 * foreground, registers a DoorReceiver for screen-on, steps aside while a call rings, and
 * unregisters everything on destroy. Calls go through the shadow TelephonyManager, and callState
 * pushes later states into the listeners the shadow holds, reached by reflection. The restart
 * tests check that both onTaskRemoved and opening MainActivity reach ReOpenReceiver, which starts
 * the service again and sets a daily alarm.
 */
package com.valmevo.royal.door.lock.screen.free

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import com.valmevo.royal.door.lock.screen.free.LockSteps.waitFor
import com.valmevo.royal.door.lock.screen.free.activities.LockerActivity
import com.valmevo.royal.door.lock.screen.free.activities.MainActivity
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.receiver.DoorReceiver
import com.valmevo.royal.door.lock.screen.free.receiver.ReOpenReceiver
import com.valmevo.royal.door.lock.screen.free.service.DoorLockService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.host.AndroidHost

/** The lock service, its screen receiver, calls, and the restart through ReOpenReceiver. */
@RunWith(RobolectricTestRunner::class)
class LockServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val session by lazy { SessionManager(app) }

    @Before
    fun setUp() {
        AndroidHost.install(app)
        // A phone hands listeners "" as the call number they may not read; Robolectric starts with null.
        ReflectionHelpers.setField(shadowOf(app.getSystemService(TelephonyManager::class.java)), "incomingPhoneNumber", "")
        // Granted before any service starts, since the service listens to call state.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        DoorLockService.isCallOn = false // as in a fresh process
        session.lockStatus = true
        session.putBoolean("LockerActivityShow", true)
    }

    @Test
    fun serviceRunsInForegroundShowsTheLockOnScreenOnAndStepsAsideDuringACall() {
        // Created and given one start command, with flags 0 and start id 1.
        val service = Robolectric.buildService(DoorLockService::class.java).create().startCommand(0, 1).get()
        // The service must sit in the foreground under id 123 on "service_channel", with exactly
        // one notification posted.
        assertEquals(123, shadowOf(service).lastForegroundNotificationId)
        assertEquals("service_channel", shadowOf(service).lastForegroundNotification.channelId)
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        // The screen receiver is registered after a delay, so screen-on is sent only once
        // isRegister is true.
        waitFor { service.isRegister }
        screenOnShowsLocker(true)

        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234")
        // Ringing sets the static flag and broadcasts "com.lock.call"; while the flag is set,
        // screen-on starts nothing.
        assertTrue(DoorLockService.isCallOn)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.lock.call" })
        screenOnShowsLocker(false)

        // The return to idle goes through callState, which passes "" as a phone does; the flag
        // clears and the service registers again.
        callState(TelephonyManager.CALL_STATE_IDLE)
        assertFalse(DoorLockService.isCallOn)
        // After the call, the foreground notification carries a full-screen intent aimed at
        // LockerActivity.
        waitFor { service.isRegister && shadowOf(service).lastForegroundNotification.fullScreenIntent != null }
        assertEquals(LockerActivity::class.java.name,
            shadowOf(shadowOf(service).lastForegroundNotification.fullScreenIntent).savedIntent.component?.className)
        screenOnShowsLocker(true)
    }

    @Test
    fun repeatedStartsAndCallsKeepOneReceiverAndOneCallListenerUntilDestroyed() {
        // Two start commands on one service must not register a second receiver.
        val controller = Robolectric.buildService(DoorLockService::class.java).create().startCommand(0, 1).startCommand(0, 2)
        waitFor { controller.get().isRegister }
        assertEquals(1, doorReceivers())
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234")
        callState(TelephonyManager.CALL_STATE_IDLE)
        waitFor { controller.get().isRegister }
        assertEquals(1, doorReceivers())
        // After a full ring-and-idle cycle there is still one phone-state listener, not one per
        // call.
        assertEquals(1, ReflectionHelpers.getField<Map<*, *>>(telephony, "phoneStateRegistrations").size)

        controller.destroy()
        // A call after destroy must reach nobody: no screen receiver, no listener and no
        // TelephonyCallback is left.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234")
        assertEquals(0, doorReceivers())
        assertEquals(0, ReflectionHelpers.getField<Map<*, *>>(telephony, "phoneStateRegistrations").size)
        assertEquals(0, ReflectionHelpers.getField<List<*>>(telephony, "telephonyCallbackRegistrations").size)
    }

    /** DoorReceivers registered for the screen, leaving out the manifest's boot receiver. */
    private fun doorReceivers() = shadowOf(app).registeredReceivers
        .count { it.broadcastReceiver is DoorReceiver && it.intentFilter.hasAction(Intent.ACTION_SCREEN_ON) }

    @Test
    fun taskRemovalRestartsTheServiceThroughReOpenReceiver() {
        val service = Robolectric.buildService(DoorLockService::class.java).create().get()
        // Task removal must send "screenlock.USER_ACTION" addressed to this package.
        service.onTaskRemoved(Intent())
        // A phone hands a broadcast to a manifest receiver of an app targeting API 26+ only when it
        // names the package or component.
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals("screenlock.USER_ACTION", sent.action)
        assertEquals(app.packageName, sent.`package`)
        restartedAndAlarmed()
    }

    @Test
    fun homeScreenPingsReOpenReceiverWhileTheLockIsOn() {
        // With lockStatus on from setUp, opening MainActivity alone is enough to reach
        // ReOpenReceiver.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        restartedAndAlarmed()
    }

    private fun restartedAndAlarmed() {
        // ReOpenReceiver must start DoorLockService and leave a repeating alarm aimed back at
        // itself, every 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
        AndroidHost.idle(0)
        assertEquals(DoorLockService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(24 * 60 * 60 * 1000L, alarm.interval)
        assertEquals(ReOpenReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
    }

    private fun screenOnShowsLocker(shown: Boolean) {
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        AndroidHost.idle(0)
        // nextStartedActivity takes the intent off the queue, so each check sees only activities
        // started since the last one; null means none.
        val started = shadowOf(app).nextStartedActivity
        if (shown) assertEquals(LockerActivity::class.java.name, started?.component?.className) else assertNull(started)
    }

    /**
     * Host part for call states: a phone gives a listener "" for a number it may not read, while
     * Robolectric's setCallState gives null to every state but ringing. This hands the state on as a
     * phone would, through the listeners the shadow holds.
     */
    private fun callState(state: Int, number: String = "") {
        val shadow = shadowOf(app.getSystemService(TelephonyManager::class.java))
        // The fields are set first, so code that reads the call state during the callback sees the
        // new one.
        ReflectionHelpers.setField(shadow, "callState", state)
        ReflectionHelpers.setField(shadow, "incomingPhoneNumber", number)
        // Both collections are copied before the loop, so a listener that unregisters or registers
        // again while being called does not upset the iteration.
        ReflectionHelpers.getField<Map<PhoneStateListener, Int>>(shadow, "phoneStateRegistrations").keys.toList()
            .forEach { it.onCallStateChanged(state, number) }
        ReflectionHelpers.getField<List<Any>>(shadow, "telephonyCallbackRegistrations").toList()
            .filterIsInstance<TelephonyCallback.CallStateListener>().forEach { it.onCallStateChanged(state) }
    }
}
