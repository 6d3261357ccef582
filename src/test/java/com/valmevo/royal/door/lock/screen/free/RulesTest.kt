/*
 * Checks the fixed rules the screens build on. These cover where AdsUtils puts ad rows and that a
 * purchase removes them, when MainActivity shows the security-question prompt, and the sound and
 * door tables in DataGenerator. They also cover the dialogs of AppPermissionRequester and the
 * small helpers for dialogs, layout sizes, snackbars and JSON. Most tests build MainActivity with
 * Robolectric and read the newest dialog from ShadowDialog, and tearDown clears the test purchase
 * so that no later test starts as a paying user.
 */
package com.valmevo.royal.door.lock.screen.free

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.valmevo.royal.door.lock.screen.free.activities.DoorThemesActivity
import com.valmevo.royal.door.lock.screen.free.activities.MainActivity
import com.valmevo.royal.door.lock.screen.free.ads.AdsUtils
import com.valmevo.royal.door.lock.screen.free.helper.AppPermissionRequester
import com.valmevo.royal.door.lock.screen.free.helper.DataGenerator
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.helper.Tools
import com.valmevo.royal.door.lock.screen.free.model.DoorModel
import com.valmevo.royal.door.lock.screen.free.model.QuestionModel
import com.valmevo.royal.door.lock.screen.free.model.SoundModel
import com.zipoapps.premiumhelper.Premium
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import standin.host.AndroidHost

/** The rules the screens rest on: ad rows and purchase, the security prompt, lookups, helpers. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use makes a new SessionManager over the same stored values.
     */
    private val session get() = SessionManager(app)

    @Before
    fun setUp() = AndroidHost.install(app)

    @After
    fun tearDown() = Premium.setActivePurchaseForTests(false)

    @Test
    fun adRowsFollowEveryFewItemsUnlessPurchased() {
        // Twenty-four door rows, numbered from 1.
        val doors = ArrayList((0 until 24).map { DoorModel(it + 1, DoorModel.ItemType.DOOR, false) })
        AdsUtils.maybeInjectAdsDoor(doors)
        val doorAds = doors.indices.filter { doors[it].itemType == DoorModel.ItemType.AD }
        // An ad goes in after every four doors: rows 0 to 3 are doors, 4 is an ad, 5 to 8 are
        // doors, 9 is an ad, and so on to an ad at 24 after the last four, 29 rows in all.
        assertEquals(listOf(4, 9, 14, 19, 24), doorAds)
        // The slider and stopper tables are indexed by the tapped row: 0 exactly at the ad rows.
        assertEquals(doors.size, DataGenerator.slider_drawable_bg.size)
        assertEquals(doorAds, DataGenerator.slider_drawable_bg.indices.filter { DataGenerator.slider_drawable_bg[it] == 0 })
        assertEquals(doorAds, DataGenerator.stoper_drawable_bg.indices.filter { DataGenerator.stoper_drawable_bg[it] == 0 })
        val sounds = ArrayList((0 until 16).map { SoundModel("s$it", SoundModel.ItemType.SOUND, false) })
        AdsUtils.maybeInjectAdsSound(sounds)
        // Sounds take an ad after every six: rows 0 to 5 are sounds, 6 is an ad, 7 to 12 are
        // sounds, 13 is an ad, then come the last four, 18 rows in all.
        assertEquals(listOf(6, 13), sounds.indices.filter { sounds[it].itemType == SoundModel.ItemType.AD })

        // With a purchase, the theme list keeps just its 24 doors, and MainActivity hides the
        // premium button and drops the remove-ads menu entry.
        Premium.setActivePurchaseForTests(true)
        val themes = Robolectric.buildActivity(DoorThemesActivity::class.java).setup().get()
        assertEquals(24, themes.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.GONE, main.findViewById<View>(R.id.btnPremium).visibility)
        assertNull(main.findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.navRemoveAds))
    }

    @Test
    fun securityPromptOnlyWhileLockIsOnWithoutQuestionAndNoCloses() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // With neither flag set, no prompt appears.
        assertNull(ShadowDialog.getLatestDialog())
        session.putBoolean("lock enable", true)
        session.putBoolean("question", true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // A question already set also keeps the prompt away.
        assertNull(ShadowDialog.getLatestDialog())
        session.putBoolean("question", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // No closes the prompt without starting any screen.
        dialog.findViewById<View>(R.id.buttonNo).performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun soundLookupsMatchTheAssetsAndArrays() {
        assertEquals("doorbell.mp3", DataGenerator.getSoundName(6))
        // Out-of-range positions such as 16 and -1 give an empty name rather than throwing.
        assertEquals("", DataGenerator.getSoundName(16))
        assertEquals("", DataGenerator.getSoundName(-1))
        assertEquals(6, DataGenerator.getSoundPosition("doorbell.mp3"))
        // Lookup by name is case-sensitive and gives null when nothing matches.
        assertNull(DataGenerator.getSoundPosition("Doorbell.mp3"))
        // Opening each file shows that every listed sound exists as an asset.
        DataGenerator.fileNames.forEach { app.assets.openFd(it).close() }
        assertEquals(app.resources.getStringArray(R.array.sound_names).size, DataGenerator.fileNames.size)
        assertEquals(app.resources.obtainTypedArray(R.array.door_drawables).length(), DataGenerator.mainDoorBG.size)
    }

    @Test
    fun permissionRequesterExplainsThenOffersSettings() {
        val permission = Manifest.permission.READ_PHONE_STATE
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        var granted = 0
        // The requester is made after create and before start, and its callback counts grants.
        val requester = AppPermissionRequester(controller.get(), permission) { granted++ }
        val activity = controller.start().resume().get()

        // With a rationale due, requestPermission first shows an explanation, and only its
        // positive button asks the system.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        requester.requestPermission()
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.rationale_storage),
            rationale.findViewById<TextView>(android.R.id.message)!!.text)
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AndroidHost.idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(permission), asked.requestedPermissions.toList())

        // A denial with no rationale due brings up a second, different dialog, whose positive
        // button opens this app's details in Settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, false)
        activity.onRequestPermissionsResult(asked.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_DENIED))
        val settings = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(settings.isShowing && settings !== rationale)
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AndroidHost.idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        shadowOf(app).grantPermissions(permission)
        // Once granted, requesting again calls the callback straight away; the earlier denial
        // never called it, so the count is 1.
        requester.requestPermission()
        assertEquals(1, granted)
        assertTrue(requester.isPermissionGranted)
    }

    @Test
    fun helperDialogsLayoutAndExtensions() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var assented = false
        // The overlay dialog names the app, runs the callback when accepted, and then closes.
        PhUtils.showRequestOverlayPermissionDialog(activity) { assented = true }
        val overlay = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(overlay.findViewById<TextView>(android.R.id.message)!!.text.contains(app.getString(R.string.app_name)))
        overlay.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AndroidHost.idle()
        assertTrue(assented && !overlay.isShowing)

        val progress = setProgressDialog(activity, "Loading")
        progress.show()
        assertTrue(progress.isShowing)

        val metrics = DisplayMetrics().also { activity.windowManager.defaultDisplay.getMetrics(it) }
        // With these arguments the height is 10% of screen height, the width half the screen width
        // and the left margin 2% of the height, below R.id.top; on a screen 1280 pixels tall that
        // gives a height of 128 and a margin of 25, since 25.6 is truncated.
        val lp = Tools.AppLayoutParam(activity, 10f, 50f, 2f, 2f, 2f, 2f, R.id.top)
        assertEquals(metrics.widthPixels / 2, lp.width)
        assertEquals((metrics.heightPixels * 0.1f).toInt(), lp.height)
        assertEquals((metrics.heightPixels * 0.02f).toInt(), lp.leftMargin)
        assertEquals(R.id.top, lp.rules[RelativeLayout.BELOW])

        val coordinator = CoordinatorLayout(activity)
        activity.setContentView(coordinator)
        showSnackBar(coordinator, "Saved")
        AndroidHost.idle()
        val bar = coordinator.getChildAt(0) as Snackbar.SnackbarLayout
        // The snackbar is added as the coordinator's first child, and its height is set to 180.
        assertEquals(180, bar.layoutParams.height)

        // toJson writes the two fields under the names questionId and answer.
        assertEquals("""{"questionId":2,"answer":"blue"}""", QuestionModel(2, "blue").toJson())
    }
}
