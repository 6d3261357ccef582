/*
 * Drives the door lock screen from start to finish under Robolectric. A boot broadcast makes
 * DoorReceiver start LockerActivity, whose lock view is added as a window of its own, and the
 * tests then unlock it by knobs, PIN, pattern, fingerprint or the forgotten-password question.
 * Every test goes through lockScreen, which writes the lock type and password into SessionManager
 * before the broadcast, and most then call openPanel before entering a code. setUp prepares what
 * each test relies on: an empty caller number, overlay permission, a cleared call flag, and a
 * media player hook that records every sound source into played.
 */
package com.valmevo.royal.door.lock.screen.free

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.valmevo.royal.door.lock.screen.free.LockSteps.answerQuestion
import com.valmevo.royal.door.lock.screen.free.LockSteps.draw
import com.valmevo.royal.door.lock.screen.free.LockSteps.tap
import com.valmevo.royal.door.lock.screen.free.LockSteps.waitFor
import com.valmevo.royal.door.lock.screen.free.activities.LockerActivity
import com.valmevo.royal.door.lock.screen.free.activities.SecurityQuestionActivity
import com.valmevo.royal.door.lock.screen.free.activities.SetPasswordActivity
import com.valmevo.royal.door.lock.screen.free.helper.DataGenerator
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.service.DoorLockService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import standin.host.AndroidHost
import java.io.File
import java.time.Duration

/** The lock screen over other apps, its three unlock ways, calls, fingerprint, forgotten password. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class LockScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val session by lazy { SessionManager(app) }
    /**
     * Every DataSource the shadow media player is asked about, in order; tests compare its entries
     * with asset(name) to tell which sound played.
     */
    private val played = mutableListOf<DataSource>()

    @Before
    fun setUp() {
        AndroidHost.install(app)
        // A phone hands listeners "" as the call number they may not read; Robolectric starts with null.
        ReflectionHelpers.setField(shadowOf(app.getSystemService(TelephonyManager::class.java)), "incomingPhoneNumber", "")
        // Asset sounds reach the player as file descriptors, and this names each one by its start
        // offset, so asset(name) can build the same key for a given file.
        DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
        // Records the source and reports a 1000 ms sound with no preparation delay, so playback
        // can go ahead without real media.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(1000, 0) }
        // With this false, LockerActivity finishes without adding its window, as the overlay test
        // below checks.
        ShadowSettings.setCanDrawOverlays(true)
        // isCallOn is static, so a value left by an earlier test in the same JVM would otherwise
        // carry over.
        DoorLockService.isCallOn = false // as in a fresh process
        // Both flags are on before lockScreen sends its boot broadcast, which then expects
        // LockerActivity to be started.
        session.lockStatus = true
        session.putBoolean("LockerActivityShow", true)
    }

    @After
    fun tearDown() = DataSource.reset()

    @Test
    fun bootShowsTheDoorAndTheKnobsThenHandleUnlockWithTheChosenSound() {
        // Entries are picked by index; index 2 of the slider and stopper tables is not one of the
        // ad rows that hold 0 (see RulesTest).
        session.theme = DataGenerator.mainDoorBG[4]
        session.slider = DataGenerator.slider_drawable_bg[2]
        session.stoper = DataGenerator.stoper_drawable_bg[2]
        session.quickNote = "Back at six"
        // Sound 6 is the file checked after unlock, DataGenerator.fileNames[6].
        session.putInteger("sound", 6)
        // Lock type 0 is the knob lock, and its code is the four knob positions, here 3, 0, 9 and
        // 5.
        val (locker, root) = lockScreen(0, "3095")
        // The door image gets its drawable only after a delay, so the test waits for it before
        // checking the note.
        waitFor { root.findViewById<ImageView>(R.id.image_1).drawable != null }
        assertEquals("Back at six", root.findViewById<TextView>(R.id.tvQuickNote).text.toString())
        assertTrue(root.findViewById<View>(R.id.shimmer_tv).isShown)
        screenshot(root, "door")
        openPanel(root)
        screenshot(root, "knobs")
        // A wrong code leaves the activity open, shows the redraw text and vibrates for 300 ms.
        turn(root, 1, 1, 1, 1)
        assertEquals(app.getString(R.string.wrong_redraw_pattern), root.findViewById<TextView>(R.id.tv_label).text)
        assertEquals(300L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        assertFalse(locker.isFinishing)
        // Emptied so that only sounds played from here on, that is the unlock sound, are checked.
        played.clear()
        turn(root, 3, 0, 9, 5)
        assertTrue(locker.isFinishing)
        assertTrue(played.contains(asset(DataGenerator.fileNames[6])))
        // Finishing also takes the overlay view off its window.
        assertFalse(root.isAttachedToWindow)
    }

    @Test
    fun pinUnlocks() {
        // Lock type 1 is the PIN pad; tap enters each digit in turn.
        val (locker, root) = lockScreen(1, "4321")
        openPanel(root)
        screenshot(root, "pin")
        tap(root, "1111")
        assertEquals(app.getString(R.string.wrong_reenter_pin), root.findViewById<TextView>(R.id.tv_label).text)
        tap(root, "4321")
        AndroidHost.idle()
        assertTrue(locker.isFinishing)
        // setUp sets no sound, so the default, fileNames[0], is expected.
        assertTrue(played.contains(asset(DataGenerator.fileNames[0])))
    }

    @Test
    fun patternUnlocks() {
        // Lock type 2 is the pattern; the same string given as password is passed to draw to
        // unlock.
        val (locker, root) = lockScreen(2, "0367")
        openPanel(root)
        screenshot(root, "pattern")
        // A pattern that does not match gives the same redraw text as a wrong knob code.
        draw(root.findViewById(R.id.connect), "012")
        assertEquals(app.getString(R.string.wrong_redraw_pattern), root.findViewById<TextView>(R.id.tv_label).text)
        assertFalse(locker.isFinishing)
        draw(root.findViewById(R.id.connect), "0367")
        AndroidHost.idle()
        assertTrue(locker.isFinishing)
    }

    @Test
    fun withoutTheOverlayPermissionTheLockScreenClosesWithoutAWindow() {
        ShadowSettings.setCanDrawOverlays(false)
        // Built directly rather than through the boot broadcast, since only its refusal is
        // checked.
        val locker = Robolectric.buildActivity(LockerActivity::class.java).setup().get()
        assertTrue(locker.isFinishing)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        // No window holds the lock view, so nothing is drawn over other apps.
        assertTrue(windows.views.none { it.findViewById<View>(R.id.mylock) != null })
    }

    @Test
    fun aRingingCallClosesTheLockScreen() {
        val (locker, _) = lockScreen(1, "4321")
        // A ringing call alone finishes the locker, with no unlock.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234")
        AndroidHost.idle()
        assertTrue(locker.isFinishing)
    }

    @Test
    fun fingerprintCrossesThenOffersRetryThenTicksAndUnlocks() {
        // Fingerprint unlock here has it switched on in SessionManager, the permission granted,
        // hardware present and one print enrolled.
        session.fingerprintStatus = true
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        val (locker, root) = lockScreen(1, "4321")
        // With all of that in place, the fingerprint area shows as soon as the lock comes up,
        // before the panel is raised.
        assertTrue(root.findViewById<View>(R.id.fingerView).isShown)
        fingerprints.authenticationFails()
        fingerprintShot(root, "not-recognised")
        assertEquals(app.getString(R.string.cannot_recognize_fingerprint), root.findViewById<TextView>(R.id.fingerText).text)
        // The shadow keeps the pending callback in a private static field; reading it by
        // reflection lets the test deliver a lockout error to the lock screen.
        ReflectionHelpers.getStaticField<FingerprintManager.AuthenticationCallback>(ShadowFingerprintManager::class.java, "pendingCallback")
            .onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Too many attempts")
        // After the error the retry control shows; clicking it starts a new authentication, which
        // the success below answers.
        val retry = root.findViewById<View>(R.id.useFingerprint)
        assertTrue(retry.isShown)
        AndroidHost.idle()
        retry.performClick()
        fingerprints.authenticationSucceeds()
        fingerprintShot(root, "recognised")
        AndroidHost.idle()
        assertTrue(locker.isFinishing)
    }

    @Test
    fun forgottenPasswordIsAnsweredThenClearedAndSetAgain() {
        // The question and answer are set first through their own screen, so the lock has an
        // answer to check.
        val question = Robolectric.buildActivity(SecurityQuestionActivity::class.java).setup().get()
        // Question 2 with the answer "Pizza".
        answerQuestion(question, 2, "Pizza")
        question.findViewById<View>(R.id.btnDone).performClick()
        waitFor { question.isFinishing }
        val (locker, root) = lockScreen(1, "4321")
        openPanel(root)
        root.findViewById<View>(R.id.tvForgot).performClick()
        assertTrue(root.findViewById<View>(R.id.dialog).isShown)
        // The right word given for the wrong question is refused.
        answerQuestion(root, 1, "pizza")
        root.findViewById<View>(R.id.buttonYes).performClick()
        assertEquals(app.getString(R.string.wrong_answer), root.findViewById<TextView>(R.id.answerText).text)
        // This is accepted: the answer matches despite the leading space and the capitals, so the
        // check ignores case and that space.
        answerQuestion(root, 2, " PIZZA")
        root.findViewById<View>(R.id.buttonYes).performClick()
        // A right answer clears the password, sends the user on to SetPasswordActivity to choose a
        // new one, and then the locker finishes.
        assertEquals("", session.password)
        assertEquals(SetPasswordActivity::class.java.name, shadowOf(locker).nextStartedActivity.component?.className)
        AndroidHost.idle()
        assertTrue(locker.isFinishing)
    }

    /** The lock screen as the boot broadcast brings it up through DoorReceiver; returns it and its overlay view. */
    private fun lockScreen(type: Int, password: String): Pair<LockerActivity, View> {
        // Written before the broadcast so the lock that comes up uses this type and password.
        session.lockPosition = type
        session.password = password
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AndroidHost.idle(0)
        // Robolectric records a started activity without launching it, so the recorded intent is
        // built here and LockerActivity gets exactly the intent DoorReceiver sent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LockerActivity::class.java.name, intent.component?.className)
        val locker = Robolectric.buildActivity(LockerActivity::class.java, intent).setup().get()
        AndroidHost.idle()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        // The lock view lives in a window added through the window manager, not in the activity's
        // content, so it is looked up among all windows; last takes the newest if several hold
        // one.
        return locker to windows.views.last { it.findViewById<View>(R.id.mylock) != null }
    }

    /** Touching the door handle turns it and raises the unlock panel. */
    private fun openPanel(root: View) {
        // openscreenLock2 is the handle on the closed door; openscreenLock, used by turn, is the
        // one under the knobs.
        touch(root.findViewById(R.id.openscreenLock2))
        AndroidHost.idle()
        frames(root)
        // The panel must end fully open, or the unlock controls are out of reach.
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, root.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).panelState)
    }

    /**
     * Host part: a phone draws the overlay every frame, which moves the sliding panel along
     * (computeScroll); Robolectric draws no window, so frames are drawn here until it settles.
     */
    private fun frames(root: View) {
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        val panel = root.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout)
        // At most 100 frames of 200 ms each, so up to 20 seconds of clock time; it stops as soon
        // as the panel is no longer DRAGGING, expanded or not.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            root.draw(canvas)
            AndroidHost.idle(0)
            if (panel.panelState != SlidingUpPanelLayout.PanelState.DRAGGING) return
        }
    }

    /** Sets the knobs, then turns the handle under them. */
    private fun turn(root: View, vararg positions: Int) {
        // Knob i takes positions[i], so at least four values are needed; turn(root, 3, 0, 9, 5)
        // sets the knobs to 3, 0, 9 and 5.
        listOf(R.id.firstSeekBar, R.id.secondSeekBar, R.id.thirldSeekBar, R.id.fourSeekBar)
            .forEachIndexed { i, id -> root.findViewById<android.widget.SeekBar>(id).progress = positions[i] }
        touch(root.findViewById(R.id.openscreenLock))
        AndroidHost.idle()
    }

    private fun touch(view: View) {
        val time = SystemClock.uptimeMillis()
        // Only an ACTION_DOWN at (10, 10) is sent, with no UP; the handles act on the press.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    }

    /**
     * Opens the asset only to read its start offset, builds the same "asset@offset" key the
     * transform in setUp gives, and closes the descriptor afterwards.
     */
    private fun asset(name: String) = app.assets.openFd(name).use { DataSource.toDataSource("asset@" + it.startOffset) }

    /**
     * Host part: a phone draws every frame, which runs the fingerprint mark's animation; one frame
     * is drawn here, the animation left to end, then the screen written.
     */
    private fun fingerprintShot(root: View, name: String) {
        // One frame starts the fingerprint mark's animation, and 400 ms of clock time lets it end
        // before the screenshot.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        screenshot(root, "fingerprint-$name")
    }

    /** The overlay is a window of its own, not the activity's, so its root is drawn. */
    private fun screenshot(root: View, name: String) =
        AndroidHost.screenshot(root, File("target/screens/Locker-$name.png"))
}
