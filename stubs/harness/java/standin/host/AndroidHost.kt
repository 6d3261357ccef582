package standin.host

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.robolectric.Shadows.shadowOf
import standin.keystore.InMemoryAndroidKeyStore
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/**
 * Stand-in for the parts of a phone that Robolectric leaves out, used by the tests and the start
 * alike, never by the app: FirebaseApp.initializeApp (FirebaseInitProvider's work on a phone), the
 * AndroidKeyStore behind EncryptedSharedPreferences, media decoding for MediaPlayer, and Retrofit's
 * main-thread callbacks, which it gives only on a Dalvik VM.
 */
object AndroidHost {

    fun install(app: Application) {
        InMemoryAndroidKeyStore.install()
        // Every media source reports a fixed 1000 ms length and no preparation delay here,
        // whatever it holds, whereas a phone's MediaPlayer takes the real length from the file.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val vmName = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        retrofit2.Retrofit.Builder()
        System.setProperty("java.vm.name", vmName)
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        // Material's SnackbarManager outlives each test's looper: a snackbar left pending holds back the next one.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Lets posted work and animations finish, as the main thread of a phone would. */
    fun idle(seconds: Long = 2) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /** Writes the activity's window as a PNG and returns the texts a person sees on it. */
    fun screenshot(activity: Activity, file: File): List<String> {
        idle()
        return screenshot(activity.window.decorView, file)
    }

    /** Writes a view (such as an overlay window's root) as a PNG and returns its visible texts. */
    fun screenshot(root: View, file: File): List<String> {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return visibleTexts(root)
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
