/*
 * Exercises the sign-in screen that the launcher opens: choosing a device profile, logging in with
 * and without a device account, the account dialog's buttons, recreation, fit on a small screen,
 * failure feedback and configuration changes. Each test builds LoginActivity through the shared
 * controller, clicks views and drains the main looper after each step, then checks the started
 * activity, the auth data cached in CacheDataManager, or the dialog's views. That cache is a
 * singleton shared by every test, so tearDown clears it.
 */
package com.app.store.ui.login

import android.accounts.AccountManager
import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.store.R
import com.app.store.TestPlay
import com.app.store.manager.CacheDataManager
import com.app.store.ui.InstallActivity
import com.app.store.ui.list.AppListActivity
import com.app.store.waitFor
import com.aurora.gplayapi.data.models.App
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<LoginActivity>

    @After
    fun tearDown() {
        CacheDataManager.getInstance().authData = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the sign-in screen with the launcher's intent. */
    private fun launch(): LoginActivity {
        // Asserting that the launcher intent names LoginActivity makes each test start where a
        // user would.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        idle()
        return controller.get()
    }

    private fun LoginActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun LoginActivity.userCheckView(id: Int): View {
        // Fails here first when the account dialog is not showing, so a missing dialog is reported
        // as such rather than as a null view.
        assertTrue(userCheckDialog.dialog?.isShowing == true)
        return userCheckDialog.dialog!!.findViewById(id)
    }

    private fun LoginActivity.awaitAppList() {
        // Sign-in may complete after the click returns, so the next started activity is polled
        // until it is the app list; the login screen must also have finished itself.
        waitFor("the app list") {
            shadowOf(this).nextStartedActivity?.component?.className == AppListActivity::class.java.name
        }
        assertTrue(isFinishing)
    }

    @Test
    fun withAnAccountChoosingTvAndLoginOpensTheAppList() {
        TestPlay.signIn(token = "tv-token")
        val activity = launch()
        activity.click(R.id.rb_device_tv)
        activity.click(R.id.login)

        activity.awaitAppList()
        // The token given to TestPlay must reach the cached auth data unchanged, and choosing TV
        // must select the TV device properties.
        val authData = CacheDataManager.getInstance().authData!!
        assertEquals("user@gmail.com", authData.email)
        assertEquals("tv-token", authData.authToken)
        assertEquals("Sony Bravia TV", authData.deviceProperties.getProperty("UserReadableName"))
    }

    @Test
    fun withNoAccountConfirmStartsTheSystemLoginAndSignInGoesOnWhenItReturns() {
        val activity = launch()
        activity.click(R.id.login)
        activity.userCheckView(R.id.market_confirm).performClick()
        idle()

        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.login.LOGIN", login.intent.action)
        TestPlay.signIn()
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)
        activity.awaitAppList()
        // No device button was clicked in this test, so this readable name comes from the screen's
        // default choice.
        assertEquals("Huawei Mate 20", CacheDataManager.getInstance().authData!!.deviceProperties.getProperty("UserReadableName"))
    }

    @Test
    fun recreatedWithTheAccountDialogOpenTheScreenAsksAgainAndConfirmWorks() {
        launch().click(R.id.login)
        // Recreating while the dialog is open must not bring it back as a restored fragment: the
        // new screen starts with no fragments, and the login button has to open the dialog again.
        controller.recreate()
        idle()
        val activity = controller.get()
        assertEquals(emptyList<Fragment>(), activity.supportFragmentManager.fragments)

        activity.click(R.id.login)
        activity.userCheckView(R.id.market_confirm).performClick()
        idle()
        assertEquals("com.google.android.gms.auth.login.LOGIN", shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun withNoAccountCancelClosesTheScreen() {
        val activity = launch()
        activity.click(R.id.login)
        assertFalse(activity.isFinishing)
        activity.userCheckView(R.id.market_cancel).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onTheStartScreenTheAccountDialogFitsItsTextAndBothButtons() {
        val activity = launch()
        activity.click(R.id.login)
        // The dialog window's decor view gives the bounds every button must lie within, on a 960
        // by 540 dp screen at xhdpi.
        val window = activity.userCheckDialog.dialog!!.window!!.decorView
        for (id in listOf(R.id.dialog_title, R.id.dialog_content)) {
            assertEquals(1, (activity.userCheckView(id) as TextView).lineCount)
        }
        for (id in listOf(R.id.market_cancel, R.id.market_confirm)) {
            val button = activity.userCheckView(id)
            // The position is taken in window coordinates, so the button's rectangle can be
            // compared directly with the window's 0-based bounds; a button cut off at an edge
            // would fall outside them.
            val at = IntArray(2).also(button::getLocationInWindow)
            assertTrue(button.width > 0)
            assertTrue(Rect(0, 0, window.width, window.height).contains(Rect(at[0], at[1], at[0] + button.width, at[1] + button.height)))
        }
    }

    @Test
    fun aFailedTokenRequestShowsTheNetworkToast() {
        TestPlay.signIn()
        // With the cached auth cleared and the token invalidated, logging in has to request a new
        // token, and that request fails in this setup.
        CacheDataManager.getInstance().authData = null
        AccountManager.get(app).invalidateAuthToken("com.google", "token")
        val activity = launch()
        activity.click(R.id.login)

        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "网络异常" }
        // After the failure no loading dialog remains, no screen has been started and nothing has
        // been cached.
        assertNull(activity.loadingDialog)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(CacheDataManager.getInstance().authData)
    }

    @Test
    fun nightModeReSkinsTheLoginScreenAndALocaleChangeClosesTheInstallScreen() {
        TestPlay.signIn()
        val activity = launch()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The root's background is a plain colour drawable, so its colour can be compared before
        // and after the night qualifier.
        val day = (root.background as ColorDrawable).color

        RuntimeEnvironment.setQualifiers("+night")
        // The root captured before the change is read again, so the test passes only if that same
        // view is re-skinned with the night background.
        controller.configurationChange()
        val night = (root.background as ColorDrawable).color
        assertNotEquals(day, night)
        assertEquals(activity.getColor(R.color.background), night)

        // InstallActivity is built from the intent startApp sent, must stay open at first, and
        // must finish once the locale changes to French.
        InstallActivity.startApp(activity, App("com.example.a", "A", versionName = "1.0"), listOf(File("base.apk")))
        val install = Robolectric.buildActivity(InstallActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        idle()
        assertFalse(install.get().isFinishing)
        RuntimeEnvironment.setQualifiers("+fr")
        install.configurationChange()
        assertTrue(install.get().isFinishing)
    }
}
