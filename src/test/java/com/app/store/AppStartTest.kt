/*
 * Checks a cold start with nothing signed in. The manifest's application class and the bundled PEM
 * certificate must be in place. Once set up and idled, the launcher activity must have the
 * download service bound and show the login view and the device info group.
 */
package com.app.store

import android.app.Activity
import android.os.Looper
import android.view.View
import com.app.store.manager.DownloadManager
import com.aurora.gplayapi.network.HttpParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherFromTheManifestShowsTheSignInScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaseApplication)
        assertTrue(HttpParam.certificateContent.startsWith("-----BEGIN CERTIFICATE-----"))

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Idling delivers work posted to the main looper, including the service connection that
        // HostInstrumentation posts on bind.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(DownloadManager.isServiceInit())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login).visibility)
        assertTrue(activity.findViewById<View>(R.id.rg_device_info).isShown)
    }
}
