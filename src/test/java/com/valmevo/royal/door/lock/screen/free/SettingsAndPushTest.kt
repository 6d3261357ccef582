/*
 * Checks, under Robolectric, the fingerprint switch of FingerPrintActivity and the two ways a push
 * message reaches the app. The fingerprint tests set the shadow fingerprint service's hardware
 * flag and enrolled count before building the activity, because the activity reads them as it
 * starts. SessionManager is rebuilt on every access over the same application, so the assertions
 * rely on it seeing what the activity stored. The push tests call
 * FirebaseInstanceId.onMessageReceived directly, and separately broadcast a RECEIVE intent to the
 * app's own package. setUp installs AndroidHost before each test.
 */
package com.valmevo.royal.door.lock.screen.free

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.google.firebase.messaging.RemoteMessage
import com.valmevo.royal.door.lock.screen.free.activities.FingerPrintActivity
import com.valmevo.royal.door.lock.screen.free.helper.FirebaseInstanceId
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast
import standin.host.AndroidHost
import java.io.File

/** The fingerprint setting and push messages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsAndPushTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new SessionManager on each read, so no state held by an earlier instance can mask what the
     * activity wrote.
     */
    private val session get() = SessionManager(app)
    private val fingerprints get() =
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(Context.FINGERPRINT_SERVICE))

    @Before
    fun setUp() = AndroidHost.install(app)

    @Test
    fun fingerprintIsRefusedWhileLockIsOffThenToggles() {
        // Detected hardware and one enrolled print is the state in which the second test shows the
        // setting is not switched off at start.
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        val activity = Robolectric.buildActivity(FingerPrintActivity::class.java).setup().get()
        AndroidHost.screenshot(activity, File("target/screens/fingerprint.png"))
        val button = activity.findViewById<Button>(R.id.button)

        // The lock is still off, so the tap is refused with a toast and nothing is stored.
        button.performClick()
        assertEquals(app.getString(R.string.enable_the_lock), ShadowToast.getTextOfLatestToast())
        assertFalse(session.fingerprintStatus)

        // Setting the lock through the session is enough; the activity reads it again on the next
        // tap.
        session.lockStatus = true
        button.performClick()
        assertTrue(session.fingerprintStatus)
        assertEquals(app.getString(R.string.disable_finger_id), button.text)
        // A confirmation dialog is shown, and the two seconds of looper time from AndroidHost.idle
        // see it closed without any tap.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        AndroidHost.idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        button.performClick()
        assertFalse(session.fingerprintStatus)
        assertEquals(app.getString(R.string.finger_print_lock_off), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fingerprintIsSwitchedOffWithoutHardwareOrEnrolledFingerprint() {
        // No hardware: a stored true is reset as soon as the activity starts.
        fingerprints.setIsHardwareDetected(false)
        session.fingerprintStatus = true
        Robolectric.buildActivity(FingerPrintActivity::class.java).setup()
        assertFalse(session.fingerprintStatus)

        fingerprints.setIsHardwareDetected(true)
        // Hardware with zero enrolled prints also resets it, and the button then offers to enable.
        fingerprints.setDefaultFingerprints(0)
        session.fingerprintStatus = true
        val activity = Robolectric.buildActivity(FingerPrintActivity::class.java).setup().get()
        assertFalse(session.fingerprintStatus)
        assertEquals(app.getString(R.string.enable_finger_id), activity.findViewById<Button>(R.id.button).text)
    }

    @Test
    fun receivedMessageBecomesANotification() {
        // setupService creates the service and runs onCreate, so onMessageReceived can be called
        // as the platform would.
        val service = Robolectric.setupService(FirebaseInstanceId::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "News")
            putString("gcm.n.body", "A new door")
        }))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Posted under id 1000; its title is the app name, not the message's title.
        val notification = manager.getNotification(1000)
        assertEquals("A new door", notification.extras.getString("android.text"))
        assertEquals(app.getString(R.string.app_name), notification.extras.getString("android.title"))
        assertEquals(app.getString(R.string.app_name), manager.notificationChannels.single().id)

        // A data-only message has no notification payload
        app.getSystemService(NotificationManager::class.java).cancelAll()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("door", "12") }))
        // Even without a payload, a notification titled with the app name appears under the same
        // id 1000.
        assertEquals(app.getString(R.string.app_name), manager.getNotification(1000).extras.getString("android.title"))
    }

    @Test
    fun receiverStoresAMessageWithABodyOnly() {
        fun receive(vararg extras: Pair<String, String>) {
            // Limited to this package, so only the app's own receiver gets it; idle lets it run.
            val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            extras.forEach { intent.putExtra(it.first, it.second) }
            app.sendBroadcast(intent)
            AndroidHost.idle()
        }
        receive("title" to "News", "body" to "A new door")
        assertTrue(session.getBoolean(Notification))
        assertEquals("News", session.getString(NotificationTitle, ""))
        assertEquals("A new door", session.getString(NotificationBody, ""))
        // No image extra was sent, and what is stored is the text null.
        assertEquals("null", session.getString(NotificationImage, ""))

        // An empty body clears the flag and leaves the earlier title in place.
        receive("title" to "Empty", "body" to "")
        assertFalse(session.getBoolean(Notification))
        assertEquals("News", session.getString(NotificationTitle, ""))
    }
}
