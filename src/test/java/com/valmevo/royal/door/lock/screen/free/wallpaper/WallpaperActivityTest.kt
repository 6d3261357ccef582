/*
 * Drives WallpaperActivity against a local PixabayServer on a free port. setUp publishes the
 * server's base URL in the pixabay.base.url system property, from which the activity's requests
 * take their address, and tearDown stops the server and clears the property so no test inherits
 * another's address. Answers arrive on OkHttp threads and images through Glide, so every wait goes
 * through settle, which mixes real sleeps with main-looper idling. ids reads the PhotoAdapter's
 * data as the list of photo ids on screen.
 */
package com.valmevo.royal.door.lock.screen.free.wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.host.AndroidHost
import standin.pixabay.PixabayServer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/**
 * Wallpapers against the Pixabay stand-in started here: search, categories, paging, the
 * explicit filter, the offline and failure paths, and the full-screen gallery.
 */
@RunWith(RobolectricTestRunner::class)
class WallpaperActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: PixabayServer

    @Before
    fun setUp() {
        AndroidHost.install(app)
        // Port 0 lets the system pick a free port. The base URL ends in a slash, since paths such
        // as photos/100002/ are appended to it directly.
        server = PixabayServer.start(0)
        System.setProperty(URL, server.baseUrl())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(URL)
    }

    @Test
    fun searchThenSetAndShareTappedImage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.wallpaper).performClick()
        // Built from the intent MainActivity started, so the extras set by the wallpaper button
        // are part of the test.
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        // 97 is the first page of All less the explicit user's three, as the next test states.
        settle { ids(activity).size == 97 }

        val search = activity.findViewById<EditText>(R.id.searchEditText)
        search.setText("dog")
        // Fires the search as the keyboard's search key would. The dog hits are every twelfth id
        // from 100002, so ten colours give 100002, 100014, and so on up to 100110.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // "dog" is one tag group of 12, in 10 colours
        settle { ids(activity) == (0 until 10).map { 100002L + 12 * it } }

        // openGallery returns only after the pages' images are saved, so the share and set actions
        // below find the file on disk.
        val dialogView = openGallery(activity, 0).requireView()
        val credit = dialogView.findViewById<TextView>(R.id.name)
        assertEquals("Photo by bergfoto on Pixabay", credit.text.toString())
        credit.performClick()
        // The credit opens the photographer's page, built from the base URL and the photo id.
        assertEquals(Uri.parse(server.baseUrl() + "photos/100002/"), shadowOf(activity).nextStartedActivity.data)

        dialogView.findViewById<View>(R.id.shareImage).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream is a content URI of the app's provider authority, and reading it through the
        // resolver must give as many bytes as wallpaper100002.jpg in the external files directory.
        assertEquals("com.valmevo.royal.door.lock.screen.free.provider", stream.authority)
        assertEquals(File(activity.getExternalFilesDir(""), "wallpaper100002.jpg").length(),
            app.contentResolver.openInputStream(stream)!!.use { it.readBytes() }.size.toLong())

        dialogView.findViewById<View>(R.id.wallpaper).performClick()
        assertEquals(app.getString(R.string.set_wallpaper_successfully), ShadowToast.getTextOfLatestToast())
        // Setting succeeds with a toast and leaves a system bitmap in the shadow WallpaperManager.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun allIsFilteredPagedAndReplacedByCategoryOrQuery() {
        // Built without MainActivity's intent, it still loads All.
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java).setup().get()
        // Page 1 of "All": 100 hits less the 3 by the explicit user
        settle { ids(activity).size == 97 }
        assertTrue((activity.findViewById<RecyclerView>(R.id.rv_photos).adapter as PhotoAdapter)
            .data.none { it.user == "example_user" })

        // Scrolling far past the end asks for the next page, which adds 20 ids: 97 plus 20 is 117,
        // ending at 100120.
        photos(activity).scrollBy(0, 100_000)
        settle { ids(activity).size == 117 }
        assertEquals(100120L, ids(activity).last())

        val types = activity.findViewById<RecyclerView>(R.id.rv_types)
        // Dog's one group gave 10 hits, so the three groups of the category at position 1 give 30.
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // "Nature" is in 3 tag groups of 12
        settle { ids(activity).size == 30 }
        assertEquals(View.VISIBLE, types.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.typeChecked).visibility)

        val search = activity.findViewById<EditText>(R.id.searchEditText)
        // No editor action here: typing alone starts the search and shows the cancel button.
        search.setText("snow")
        settle { ids(activity).size == 10 }
        val cancel = activity.findViewById<View>(R.id.cancel)
        assertEquals(View.VISIBLE, cancel.visibility)
        // Cancel empties the text, brings back All's 97 and then hides itself as INVISIBLE, not
        // GONE.
        cancel.performClick()
        assertEquals("", search.text.toString())
        settle { ids(activity).size == 97 }
        assertEquals(View.INVISIBLE, cancel.visibility)
    }

    @Test
    fun offlineAndFailedSearchToastSnackbarAndRetry() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        // No active network, and the base URL points at a loopback port that was opened and at
        // once closed, so nothing answers there.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        System.setProperty(URL, "http://127.0.0.1:" + ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort } + "/")
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java).setup().get()
        // The first load fails with the default error toast and a single no-internet snackbar.
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.default_error_msg), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(app.getString(R.string.no_internet)), snackbars(activity))

        // A retry while still offline shows the same single snackbar, not a second one.
        retry(activity)
        assertEquals(listOf(app.getString(R.string.no_internet)), snackbars(activity))

        // Restoring the saved network and the server's URL lets the next retry load the 97 photos.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        System.setProperty(URL, server.baseUrl())
        retry(activity)
        settle { ids(activity).size == 97 }
    }

    @Test
    fun backClosesGallery() {
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java).setup().get()
        settle { ids(activity).size == 97 }
        val gallery = openGallery(activity, 0)
        assertTrue(gallery.requireDialog().isShowing)
        // A back key sent to the dialog closes the gallery, and one second of idling lets the
        // fragment be removed.
        gallery.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        AndroidHost.idle(1)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Saved Images") == null)
    }

    @Test
    fun leavingRightAfterATapOpensNoGallery() {
        val controller = Robolectric.buildActivity(WallpaperActivity::class.java).setup()
        val activity = controller.get()
        settle { ids(activity).size == 97 }
        // Pausing and stopping at once after the tap means no gallery fragment is added, even
        // after a second of looper time.
        photos(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Saved Images") == null)
    }

    private fun photos(activity: WallpaperActivity) = activity.findViewById<RecyclerView>(R.id.rv_photos)

    private fun ids(activity: WallpaperActivity) = (photos(activity).adapter as PhotoAdapter).data.map { it.id }

    /**
     * Taps a photo and waits until the gallery's pages have saved their images (a load finishing
     * after the gallery closed would write to "null/" in the working directory).
     */
    private fun openGallery(activity: WallpaperActivity, position: Int): GalleryFullscreenFragment {
        photos(activity).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // A second of looper time lets the tap's posted work add the fragment tagged Saved Images.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val gallery = activity.supportFragmentManager.findFragmentByTag("Saved Images") as GalleryFullscreenFragment
        val pages = gallery.requireView().findViewById<ViewGroup>(R.id.viewPager)
        // Done when each page in the ViewPager has a file in the external files directory; the
        // count comparison assumes that directory holds nothing else.
        settle { pages.childCount > 0 && activity.getExternalFilesDir("")!!.list()!!.size == pages.childCount }
        return gallery
    }

    private fun snackbars(activity: WallpaperActivity): List<String> {
        AndroidHost.idle(1)
        // One second of idling lets a snackbar be added before its shown texts are collected.
        return shown(activity.window.decorView, R.id.snackbar_text).map { (it as TextView).text.toString() }
    }

    private fun retry(activity: WallpaperActivity) {
        // single fails unless exactly one retry action is on screen.
        shown(activity.window.decorView, R.id.snackbar_action).single().performClick()
    }

    /**
     * Depth-first search that drops hidden subtrees, since isShown is false when the view or any
     * ancestor is not visible.
     */
    private fun shown(view: View, id: Int): List<View> = when {
        !view.isShown -> emptyList()
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * Runs the main looper, waiting in real time for the stand-in's answers and Glide's loads, until
     * [done] holds and no Retrofit call is in flight (OkHttp names its thread after the running call).
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // The sleep gives OkHttp and Glide threads real time to work, and idle then runs what
            // they posted to the main thread.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // Waiting for no busy call keeps a count such as 97 from passing just before a late
            // page changes it.
            val busy = Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }
            if (!busy && done()) return
            // After 20 seconds of real time the test fails instead of hanging on a count that is
            // never reached.
            check(System.currentTimeMillis() < end) { "timed out" }
        }
    }

    companion object {
        /**
         * The system property name the activity reads its base URL from.
         */
        const val URL = "pixabay.base.url"
    }
}
