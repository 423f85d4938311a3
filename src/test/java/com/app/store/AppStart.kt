/*
 * Drives the app's start the same way the other tests do, but reports instead of asserting. setup
 * creates, starts and resumes the launcher, and idling runs posted main-looper work so the screen
 * is settled. The decor view is then walked for its texts and drawn into a bitmap with native
 * graphics.
 */
package com.app.store

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start, not a test (surefire's default includes leave it out): the stand-in Play
 * server runs on loopback over stubs/playserver/catalogue, the device has a Google account with an
 * auth token and the app's signing certificate, and the manifest's launcher activity starts as a
 * device launches it. Prints the texts that screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        TestPlay.start()
        TestPlay.signIn()
        val app = RuntimeEnvironment.getApplication()
        // The launcher class is known only from the manifest, so it is loaded by name from the
        // launch intent's component.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        println("Started ${launcher.simpleName}; it shows:")
        texts(root).forEach { println("  $it") }
        // createBitmap rejects a zero width or height, so this depends on setup and idle having
        // laid out the window.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start.png (${root.width}x${root.height})")
        TestPlay.stop()
    }

    /**
     * Walks depth first in child order; a view that is not shown is skipped along with its whole
     * subtree, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
