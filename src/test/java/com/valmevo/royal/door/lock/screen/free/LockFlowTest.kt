/*
 * Robolectric tests for the lock's life cycle: the permission and overlay steps behind the home
 * switch, the lock type choice, setting a knob, PIN or pattern password, turning the lock off and
 * on again, and saving the security question. Each test reads the stored state back through
 * SessionManager and checks the started or stopped activity and service intents. The LockSteps
 * object below performs input the way a user would, by turning seek bars, tapping pad keys and
 * dispatching touch events, so the tests go through the same listeners as real input.
 */
package com.valmevo.royal.door.lock.screen.free

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.R as MaterialR
import com.reginald.patternlockview.PatternLockView
import com.valmevo.royal.door.lock.screen.free.LockSteps.answerQuestion
import com.valmevo.royal.door.lock.screen.free.LockSteps.draw
import com.valmevo.royal.door.lock.screen.free.LockSteps.enter
import com.valmevo.royal.door.lock.screen.free.LockSteps.knobs
import com.valmevo.royal.door.lock.screen.free.LockSteps.label
import com.valmevo.royal.door.lock.screen.free.LockSteps.positive
import com.valmevo.royal.door.lock.screen.free.LockSteps.snack
import com.valmevo.royal.door.lock.screen.free.LockSteps.tap
import com.valmevo.royal.door.lock.screen.free.LockSteps.waitFor
import com.valmevo.royal.door.lock.screen.free.activities.DisablePasswordActivity
import com.valmevo.royal.door.lock.screen.free.activities.LockTypeActivity
import com.valmevo.royal.door.lock.screen.free.activities.MainActivity
import com.valmevo.royal.door.lock.screen.free.activities.SecurityQuestionActivity
import com.valmevo.royal.door.lock.screen.free.activities.SetPasswordActivity
import com.valmevo.royal.door.lock.screen.free.helper.SecureDataUtil
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.service.DoorLockService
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import standin.host.AndroidHost
import java.time.Duration

/** Turning the lock on, choosing its type, setting and removing the password, the security question. */
@RunWith(RobolectricTestRunner::class)
class LockFlowTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the SessionManager is built at its first use inside a test, after setUp has
     * installed the host.
     */
    private val session by lazy { SessionManager(app) }

    @Before
    fun setUp() {
        AndroidHost.install(app)
    }

    @Test
    fun switchAsksPermissionsThenOverlayThenOpensLockType() {
        // Overlay permission starts denied so the flow must pass through the system overlay
        // settings screen.
        ShadowSettings.setCanDrawOverlays(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The switch first asks for the phone state and notification permissions together, in that
        // order.
        main.findViewById<View>(R.id.switchIcon).performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS),
            request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Both results are 0, PERMISSION_GRANTED, as if the user allowed both.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        // The dialog then shown must be confirmed before the overlay settings screen is opened for
        // result with this app's package URI.
        positive()
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        assertEquals("package:" + app.packageName, settings.intent.dataString)
        // Only once overlays are allowed and the result comes back does the lock type screen
        // start.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertEquals(LockTypeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun homeRowTurnsTheLockOnAsTheSwitchDoes() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With permissions and overlay already granted, the top row skips all prompts and goes
        // straight to the lock type screen.
        main.findViewById<View>(R.id.top).performClick()
        assertEquals(LockTypeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun permissionRationaleAsksAgain() {
        // When a rationale is due, no permission is requested yet; a dialog with the
        // rationale_tiramisu text comes first and its positive button triggers the request.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.top).performClick()
        assertEquals(null, shadowOf(main).lastRequestedPermission)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.rationale_tiramisu), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        positive()
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))
    }

    @Test
    fun lockTypeOpensSetOrDisablePassword() {
        val types = Robolectric.buildActivity(LockTypeActivity::class.java).setup().get()
        // Choosing PIN with no stored password opens the set-up screen in enable mode and records
        // lock position 1.
        types.findViewById<View>(R.id.llPin).performClick()
        var next = shadowOf(types).nextStartedActivity
        assertEquals(SetPasswordActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("enableLock", false))
        assertEquals(1, session.lockPosition)
        // Once a password is stored, choosing pattern opens DisablePasswordActivity instead, still
        // with enableLock true, and records position 2.
        session.password = "1234"
        types.findViewById<View>(R.id.llPattern).performClick()
        next = shadowOf(types).nextStartedActivity
        assertEquals(DisablePasswordActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("enableLock", false))
        assertEquals(2, session.lockPosition)
    }

    @Test
    fun knobPasswordIsConfirmedStoredAndStartsTheLock() {
        val types = Robolectric.buildActivity(LockTypeActivity::class.java).setup().get()
        // llDot picks the knob lock, whose knob positions become the password digits.
        types.findViewById<View>(R.id.llDot).performClick()
        val set = Robolectric.buildActivity(SetPasswordActivity::class.java, shadowOf(types).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.draw_new_pattern), label(set))
        // First entry: knob positions 3, 0, 9, 5 are held as the new password, the label and
        // snackbar ask to confirm and the knobs reset to 0.
        knobs(set, 3, 0, 9, 5)
        assertEquals(app.getString(R.string.confirm_pattern), label(set))
        assertEquals(app.getString(R.string.confirm_pattern), snack(set))
        assertEquals(0, set.findViewById<SeekBar>(R.id.firstSeekBar).progress)
        // A wrong confirmation shows the redraw message, vibrates for 300 ms, resets the knobs and
        // leaves the lock off.
        knobs(set, 1, 1, 1, 1)
        assertEquals(app.getString(R.string.wrong_redraw_pattern), label(set))
        assertEquals(300L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        assertEquals(0, set.findViewById<SeekBar>(R.id.fourSeekBar).progress)
        assertFalse(session.lockStatus)
        // Repeating the first entry is accepted as the confirmation, so it is stored as the digit
        // string 3095, all three lock flags are set and DoorLockService is started.
        knobs(set, 3, 0, 9, 5)
        assertEquals("3095", session.password)
        assertTrue(session.lockStatus && session.patternEnable && session.getBoolean("LockerActivityShow"))
        assertEquals(DoorLockService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun pinPasswordGoesOldNewConfirmAndResetsOnWrongEntry() {
        // With a PIN already stored the screen starts by asking for the old one.
        session.password = "1111"
        session.lockPosition = 1
        val set = Robolectric.buildActivity(SetPasswordActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.enter_old_pin), label(set))
        // A wrong old PIN shows the re-enter message as label and snackbar and vibrates for 300
        // ms.
        tap(set, "2222")
        assertEquals(app.getString(R.string.wrong_reenter_pin), label(set))
        assertEquals(app.getString(R.string.wrong_reenter_pin), snack(set))
        assertEquals(300L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        // The right old PIN moves on to a new PIN, then to its confirmation; a match saves it,
        // starts the service and returns to MainActivity.
        tap(set, "1111")
        assertEquals(app.getString(R.string.enter_new_pin), label(set))
        tap(set, "4321")
        assertEquals(app.getString(R.string.confirm_pin), label(set))
        tap(set, "4321")
        assertEquals("4321", session.password)
        assertTrue(session.lockStatus && session.pinEnable)
        assertEquals(DoorLockService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertEquals(MainActivity::class.java.name, shadowOf(set).nextStartedActivity.component?.className)
    }

    @Test
    fun patternPasswordIsDrawnTwice() {
        session.lockPosition = 2
        val set = Robolectric.buildActivity(SetPasswordActivity::class.java, Intent().putExtra("enableLock", true)).setup().get()
        val grid = set.findViewById<PatternLockView>(R.id.connect)
        // Nodes 0, 3, 6, 7 run down the left column and then right along the bottom row; the
        // stored password is the node string.
        draw(grid, "0367")
        assertEquals(app.getString(R.string.confirm_pattern), label(set))
        draw(grid, "0367")
        assertEquals("0367", session.password)
        assertTrue(session.lockStatus)
    }

    @Test
    fun homeSwitchTurnsTheLockOffWithEachLockType() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        // Each pair is a lock position with a password entered in that type's way: 0 knobs, 1 PIN,
        // 2 pattern.
        for ((type, password) in listOf(0 to "3095", 1 to "4321", 2 to "0367")) {
            session.password = password
            session.lockPosition = type
            session.lockStatus = true
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.findViewById<View>(R.id.switchIcon).performClick()
            // With the lock on, the switch opens the disable screen with enableLock false.
            val intent = shadowOf(main).nextStartedActivity
            assertFalse(intent.getBooleanExtra("enableLock", true))
            val off = Robolectric.buildActivity(DisablePasswordActivity::class.java, intent).setup().get()
            // 1212 is wrong for every type: the label shows the PIN or the pattern retry message
            // and the lock stays on.
            enter(off, type, "1212")
            assertEquals(app.getString(if (type == 1) R.string.wrong_reenter_pin else R.string.wrong_redraw_pattern), label(off))
            assertTrue(session.lockStatus)
            // The right password turns the lock off, clears it to an empty string, stops
            // DoorLockService and finishes the screen.
            enter(off, type, password)
            assertFalse(session.lockStatus)
            assertEquals("", session.password)
            assertEquals(DoorLockService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
            assertTrue(off.isFinishing)
        }
    }

    @Test
    fun lockTypeReEnablesThroughTheSameScreen() {
        session.password = "4321"
        // Cleared here so the test can see that re-enabling sets it again.
        session.putBoolean("LockerActivityShow", false)
        val types = Robolectric.buildActivity(LockTypeActivity::class.java).setup().get()
        types.findViewById<View>(R.id.llPin).performClick()
        val on = Robolectric.buildActivity(DisablePasswordActivity::class.java, shadowOf(types).nextStartedActivity).setup().get()
        // Entering the stored PIN turns the lock back on without changing the password and starts
        // the service.
        tap(on, "4321")
        assertTrue(session.lockStatus && session.getBoolean("LockerActivityShow"))
        assertEquals("4321", session.password)
        assertEquals(DoorLockService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun securityQuestionRefusesAnEmptyAnswerAndSavesEncrypted() {
        val screen = Robolectric.buildActivity(SecurityQuestionActivity::class.java).setup().get()
        // Done with an empty answer only shows a toast.
        screen.findViewById<View>(R.id.btnDone).performClick()
        assertEquals(app.getString(R.string.enter_the_answer), ShadowToast.getTextOfLatestToast())
        // Question index 1 with a padded, capitalized answer; it is stored as JSON with the answer
        // trimmed and lowercased.
        answerQuestion(screen, 1, " Paris ")
        screen.findViewById<View>(R.id.btnDone).performClick()
        // Saving runs on a background thread, so the test waits for the screen to finish before
        // reading the toast and the store.
        waitFor { screen.isFinishing }
        assertEquals(app.getString(R.string.answer_saved), ShadowToast.getTextOfLatestToast())
        assertEquals("{\"questionId\":1,\"answer\":\"paris\"}",
            SecureDataUtil.getSecretSharedPref(app).getString(SecureDataUtil.SECRET_QUESTION_KEY, null))
        // The raw secret_shared_prefs file must not hold the answer in plain text in any value.
        assertFalse(app.getSharedPreferences("secret_shared_prefs", 0).all.values.any { "paris" in it.toString() })
        assertTrue(screen.isFinishing)
    }
}

/** Steps shared by the lock tests, as a person takes them on the screen. */
internal object LockSteps {
    fun label(activity: Activity) = activity.findViewById<TextView>(R.id.tv_label).text.toString()

    fun snack(activity: Activity): String? {
        // Lets pending main-thread work run so a posted snackbar is attached; returns null when
        // none is shown.
        AndroidHost.idle(0)
        return activity.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()
    }

    /** Presses the positive button of the dialog on top. */
    fun positive() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the click posted before the caller checks the result.
        AndroidHost.idle(0)
    }

    /** Turns the four knobs and presses the confirm button. */
    fun knobs(activity: Activity, vararg positions: Int) {
        // positions[i] goes to the i-th knob in this order, so at least four positions are needed
        // or this throws IndexOutOfBoundsException.
        listOf(R.id.firstSeekBar, R.id.secondSeekBar, R.id.thirldSeekBar, R.id.fourSeekBar)
            .forEachIndexed { i, id -> activity.findViewById<SeekBar>(id).progress = positions[i] }
        activity.findViewById<View>(R.id.buttonYes).performClick()
    }

    /** Taps the digits on the PIN pad inside root. */
    fun tap(root: View, digits: String) {
        val pad = root.findViewById<View>(R.id.pinlockView)
        // Each digit taps the first TextView in pad, depth first, whose text equals it; a pad
        // without that key throws NullPointerException through the !! operator.
        for (digit in digits) find(pad) { it is TextView && it.text == digit.toString() }!!.performClick()
    }

    fun tap(activity: Activity, digits: String) = tap(activity.window.decorView, digits)

    /** Draws the pattern through the nodes (0..8, row by row) with one finger. */
    fun draw(grid: View, nodes: String) {
        val time = SystemClock.uptimeMillis()
        // Node n maps to column n % 3 and row n / 3, centred in its third: node 5 gives x = 2.5 ×
        // width / 3 and y = 1.5 × height / 3, so the grid must already be laid out.
        val points = nodes.map { ((it - '0') % 3 + 0.5f) * grid.width / 3 to ((it - '0') / 3 + 0.5f) * grid.height / 3 }
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            // All events share one down time, event times rise by 1 ms per point, and the first is
            // a down, the rest moves.
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, x, y, 0))
        }
        val (x, y) = points.last()
        // The up lands on the last point, one step after the final move.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + points.size, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Enters a password in the way the lock type asks for it. */
    fun enter(activity: Activity, type: Int, password: String) = when (type) {
        // Knob passwords are digit strings, so each character becomes its 0 to 9 knob position.
        0 -> knobs(activity, *password.map { it - '0' }.toIntArray())
        1 -> tap(activity, password)
        else -> draw(activity.findViewById(R.id.connect), password)
    }

    fun answerQuestion(root: View, question: Int, answer: String) {
        root.findViewById<Spinner>(R.id.questionSpinner).setSelection(question)
        // The looper is idled after the selection so its callbacks run before the answer text is
        // set.
        AndroidHost.idle(0)
        root.findViewById<TextView>(R.id.answerEditText).text = answer
    }

    fun answerQuestion(activity: Activity, question: Int, answer: String) =
        answerQuestion(activity.window.decorView, question, answer)

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // Pre-order search: the view itself, then each child subtree in order, returning the first
        // match.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Waits for work the app runs on a background thread, idling the main looper meanwhile. */
    fun waitFor(condition: () -> Boolean) {
        // A deadline of 5 s of real time; each round sleeps 20 ms for the background thread and
        // advances the main looper by 50 ms.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            // Fails only when the condition is still false after the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
