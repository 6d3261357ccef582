/*
 * A Robolectric test that finds every generated binding class on disk and calls its one-argument
 * inflate by reflection, collecting all failures rather than stopping at the first.
 */
package com.valmevo.royal.door.lock.screen.free

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.valmevo.royal.door.lock.screen.free.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.host.AndroidHost
import java.io.File

/** Every binding class in databinding/ inflates its layout and finds each id it names. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AndroidHost.install(app)

    @Test
    fun everyBindingBindsItsLayout() {
        val pkg = ActivityMainBinding::class.java.`package`.name
        // Reads the compiled classes under target/classes relative to the working directory, so
        // the test needs the build's output there.
        val dir = File("target/classes/" + pkg.replace('.', '/'))
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // A floor on the count, so a wrong directory or an empty listing cannot pass with nothing
        // tested.
        assertTrue(names.size >= 30)
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val failures = names.sorted().mapNotNull { name ->
            runCatching {
                // Method.invoke wraps a thrown exception in InvocationTargetException, so the
                // cause reported below is the real error, such as a missing-id
                // NullPointerException.
                Class.forName("$pkg.$name").getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflater) as ViewBinding
            }.exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
