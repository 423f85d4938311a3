/*
 * Checks, with real pixel rendering, that the loading dialog's spinner animates while the dialog
 * is shown and stops once it is dismissed. The test drives the paused main looper by hand, draws
 * the spinner view into bitmaps 250 ms apart and compares them: the two frames must differ while
 * the dialog is up and must match after DialogManager has closed it.
 */
package com.app.store.ui.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.app.store.R
import com.app.store.manager.DialogManager
import com.app.store.ui.login.LoginActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
class LoadingDialogTest {
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * Renders the view at its current laid-out size into a fresh ARGB bitmap; the view must
     * already have a size, since createBitmap throws for a zero width or height, which is why the
     * width is asserted first.
     */
    private fun frame(view: View) =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun circleTurnsWhileShownAndStopsOnDismiss() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.showLoadingDialog()
        looper.idle()
        val dialog = activity.loadingDialog!!
        val loading = dialog.requireDialog().findViewById<View>(R.id.loading)
        assertTrue(loading.isShown && loading.width > 0)

        val shown = frame(loading)
        looper.idleFor(Duration.ofMillis(250))
        assertFalse(shown.sameAs(frame(loading)))

        DialogManager.dismissDialog(activity.supportFragmentManager, dialog)
        looper.idle()
        // Once the view is detached, 250 ms more of clock time must leave the drawn frame
        // unchanged; an animation still running would alter the second bitmap.
        assertFalse(loading.isAttachedToWindow)
        val dismissed = frame(loading)
        looper.idleFor(Duration.ofMillis(250))
        assertTrue(dismissed.sameAs(frame(loading)))
    }
}
