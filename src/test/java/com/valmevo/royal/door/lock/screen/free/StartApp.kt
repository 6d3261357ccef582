/*
 * Serves as a launcher on the JVM, not as a check: it asserts nothing, so a run fails only when
 * the app, the host setup or the named activity cannot start.
 */
package com.valmevo.royal.door.lock.screen.free

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import standin.host.AndroidHost
import java.io.File

/**
 * The start: Robolectric plays the phone. It boots the app through the manifest (ApplicationClass),
 * launches MainActivity or the activity named by -Dstart.activity, and writes a screenshot and the
 * visible texts to target/start/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Must come before buildActivity, as in the tests' setUp.
        AndroidHost.install(RuntimeEnvironment.getApplication())
        val name = System.getProperty("start.activity")
            ?: "com.valmevo.royal.door.lock.screen.free.activities.MainActivity"
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
        // For the default class, base is target/start/MainActivity, giving MainActivity.png and
        // MainActivity.txt.
        val base = File("target/start/" + name.substringAfterLast('.'))
        val texts = AndroidHost.screenshot(activity, File("$base.png"))
        File("$base.txt").writeText(texts.joinToString("\n"))
        println("Started $name; screenshot $base.png; visible texts:\n" + texts.joinToString("\n"))
    }
}
