/*
 * Robolectric tests that start the main screen with native graphics and check its start-up state,
 * its first dialog and its navigation drawer. AndroidHost is installed before each test; its idle
 * and screenshot helpers drive the main looper and return the texts drawn on screen. Menu actions
 * and dialogs are checked by the intents, toasts and fragments they leave behind rather than by
 * running the started screens.
 */
package com.valmevo.royal.door.lock.screen.free

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.valmevo.royal.door.lock.screen.free.activities.DoorThemesActivity
import com.valmevo.royal.door.lock.screen.free.activities.MainActivity
import com.valmevo.royal.door.lock.screen.free.activities.SecurityQuestionActivity
import com.valmevo.royal.door.lock.screen.free.activities.SetPasswordActivity
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.zipoapps.premiumhelper.configuration.Configuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.host.AndroidHost
import java.io.File

/** The app start, the home screen and its drawer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AndroidHost.install(app)

    @Test
    fun startShowsHomeAndSecurityPromptWhoseYesOpensTheQuestion() {
        // A pattern lock set on its screen turns the lock on, as the knobs and the PIN do.
        SessionManager(app).lockPosition = 2
        // enableLock true puts the password screen in set-up mode, the same extra the lock type
        // screen passes.
        val set = Robolectric.buildActivity(SetPasswordActivity::class.java, Intent().putExtra("enableLock", true)).setup().get()
        repeat(2) { LockSteps.draw(set.findViewById(R.id.connect), "03674") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Start-up must leave the app in light mode, and the privacy policy setting read through
        // PhUtils must match the privacy_link string.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(app.getString(R.string.privacy_link), PhUtils.getStringConfig(Configuration.PRIVACY_POLICY_URL))
        // The most recent dialog is the prompt shown at start; tapping its yes button must dismiss
        // it and start the security question screen.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.buttonYes).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(SecurityQuestionActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)

        // The screenshot is written under target/screens and the texts drawn on screen are
        // returned for the check below.
        val texts = AndroidHost.screenshot(activity, File("target/screens/home.png"))
        assertTrue(texts.containsAll(listOf("Door Lock Screen", "Disable Door Lock", "Door Themes")))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnPremium).visibility)
    }

    @Test
    fun drawerItemsReachTheirTargetsAndBackClosesTheDrawerFirst() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        activity.findViewById<ImageButton>(R.id.navIcon).performClick()
        // The drawer settles in computeScroll, which a phone runs on each frame.
        fun settle() = AndroidHost.idle().also { drawer.computeScroll() }.also { AndroidHost.idle() }
        // The screenshot is taken before the drawer has settled, yet its item texts must already
        // be drawn.
        val texts = AndroidHost.screenshot(activity, File("target/screens/drawer.png"))
        settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(texts.containsAll(listOf("Door themes", "Remove ads")))

        val menu = activity.findViewById<NavigationView>(R.id.navView).menu
        // Each pick runs a menu action, checks that the item is disabled right after and enabled
        // again once the looper is idle, then returns the next started intent, or null if none.
        fun pick(id: Int): Intent? {
            menu.performIdentifierAction(id, 0)
            assertFalse(menu.findItem(id).isEnabled)
            AndroidHost.idle()
            assertTrue(menu.findItem(id).isEnabled)
            return shadowOf(activity).nextStartedActivity
        }
        // Support opens a mailto intent, privacy and terms open their link strings, share wraps
        // its intent in a chooser and themes starts DoorThemesActivity.
        assertEquals("mailto:support@example.com", pick(R.id.navCustomerSupport)?.dataString)
        assertEquals(app.getString(R.string.privacy_link), pick(R.id.navPrivacy)?.dataString)
        assertEquals(app.getString(R.string.terms_link), pick(R.id.navTerms)?.dataString)
        assertEquals(Intent.ACTION_CHOOSER, pick(R.id.navShare)?.action)
        assertEquals(DoorThemesActivity::class.java.name, pick(R.id.navThemes)?.component?.className)
        // Remove ads starts nothing here; it only shows a toast because premium is not available.
        pick(R.id.navRemoveAds)
        assertEquals("Premium is not available", ShadowToast.getTextOfLatestToast())
        // Rate us shows a dialog fragment tagged rate_dialog instead of starting an activity.
        pick(R.id.navRateUs)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("rate_dialog"))
        // After the picks, the drawer is closed once it has settled.
        settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        // Opened without animation so the first back press meets an already open drawer: it closes
        // the drawer and keeps the activity, and only the second back press finishes it.
        drawer.openDrawer(GravityCompat.START, false)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
