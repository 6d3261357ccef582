/*
 * Checks the door-theme list, its preview screen and the unlock-sound list through their
 * RecyclerViews. row idles the looper before each lookup so the list has laid out and bound the
 * row, and marked reads the row's selected indicator. The theme test seeds a stored index, taps
 * another row, builds the preview from the started intent and confirms that setting the theme
 * writes theme, slider, stoper and index together.
 */
package com.valmevo.royal.door.lock.screen.free

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmevo.royal.door.lock.screen.free.activities.DoorThemesActivity
import com.valmevo.royal.door.lock.screen.free.activities.SelectWallpaperActivity
import com.valmevo.royal.door.lock.screen.free.activities.UnlockSoundActivity
import com.valmevo.royal.door.lock.screen.free.helper.DataGenerator
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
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
import org.robolectric.shadows.ShadowMediaPlayer
import standin.host.AndroidHost
import java.io.File

/** Door themes with their preview, and unlock sounds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemesAndSoundTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session get() = SessionManager(app)

    @Before
    fun setUp() = AndroidHost.install(app)

    private fun row(activity: AppCompatActivity, position: Int): View {
        AndroidHost.idle()
        return activity.findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Glide decodes on its own threads, then posts the picture to the main looper. */
    private fun awaitPicture(image: ImageView) {
        // Each round sleeps 20 ms for Glide's threads, then idles the looper so the posted picture
        // lands; after 100 rounds, about two seconds of real time, the assertion fails.
        for (i in 0 until 100) if (image.drawable == null) Thread.sleep(20).also { AndroidHost.idle() }
        assertNotNull(image.drawable)
    }

    private fun marked(row: View) = row.findViewById<View>(R.id.selected).visibility == View.VISIBLE

    @Test
    fun tappedThemeIsPreviewedThenSetAndMarked() {
        // Stored index 2 must already show as marked on row 2 when the list opens.
        session.putInteger("wallpaper", 2)
        val themes = Robolectric.buildActivity(DoorThemesActivity::class.java).setup().get()
        assertTrue(marked(row(themes, 2)))
        awaitPicture(row(themes, 0).findViewById(R.id.image))
        AndroidHost.screenshot(themes, File("target/screens/door_themes.png"))

        // The tap shows a dialog that closes within the idle time, moves the mark from row 2 to
        // row 1 and starts the preview.
        row(themes, 1).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        AndroidHost.idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(marked(row(themes, 1)))
        assertFalse(marked(row(themes, 2)))

        // Robolectric records started activities without launching them, so the preview is built
        // by hand from the recorded intent.
        val intent = shadowOf(themes).nextStartedActivity
        val preview = Robolectric.buildActivity(SelectWallpaperActivity::class.java, intent).setup().get()
        awaitPicture(preview.findViewById(R.id.img_main))
        AndroidHost.screenshot(preview, File("target/screens/theme_preview.png"))
        preview.findViewById<View>(R.id.set_theme_card_view).performClick()
        assertTrue(preview.isFinishing)
        // Row 1 maps to R.drawable.bg2 and to index 1 of DataGenerator's slider and stoper arrays.
        assertEquals(R.drawable.bg2, session.theme)
        assertEquals(DataGenerator.slider_drawable_bg[1], session.slider)
        assertEquals(DataGenerator.stoper_drawable_bg[1], session.stoper)
        assertEquals(1, session.getInteger("wallpaper"))

        // A second preview from the same intent checks that closing without setting also finishes
        // it, as does the list's back button.
        val closed = Robolectric.buildActivity(SelectWallpaperActivity::class.java, intent).setup().get()
        closed.findViewById<View>(R.id.img_close).performClick()
        themes.findViewById<View>(R.id.back).performClick()
        assertTrue(closed.isFinishing && themes.isFinishing)
    }

    @Test
    fun tappedSoundPlaysIsStoredAndMarked() {
        val sounds = Robolectric.buildActivity(UnlockSoundActivity::class.java).setup().get()
        AndroidHost.screenshot(sounds, File("target/screens/unlock_sound.png"))
        // Row 7 follows the ad row at 6, so it is the seventh sound.
        row(sounds, 7).performClick()
        // mp is private, so reflection reads the player the activity started.
        val player = UnlockSoundActivity::class.java.getDeclaredField("mp")
            .apply { isAccessible = true }.get(sounds) as MediaPlayer
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        // Stored as 6, the seventh sound counted from 0.
        assertEquals(6, session.getInteger("sound"))
        assertTrue(marked(row(sounds, 7)))
        // Exactly one of the first 18 entries is checked, so the tap left no earlier mark behind.
        assertEquals(1, (0 until 18).count { sounds.data!![it].isChecked })
    }
}
