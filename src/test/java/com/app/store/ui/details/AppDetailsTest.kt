/*
 * UI tests for the details page. Each test starts from an empty catalogue; addMaps writes one app
 * with fuller details, and open drives the page from a plain host activity. The ActivityController
 * is kept in a field so a test can later recreate, pause or resume the page. Covered are the
 * rendered catalogue fields, the tips for an unknown package or a different device account, the
 * download button's cycle, contact links, and the more page with both ways back.
 */
package com.app.store.ui.details

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.store.R
import com.app.store.TestPlay
import com.app.store.constant.DownloadState
import com.app.store.manager.DownloadManager
import com.app.store.ui.InstallActivity
import com.app.store.ui.details.new_.AppDetailsNewActivity
import com.app.store.ui.details.new_.AppDetailsNewFragment
import com.app.store.ui.dialog.LoadingDialog
import com.app.store.ui.view.LayoutHeaderView
import com.app.store.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppDetailsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pkg = "com.example.maps"

    @Before
    fun setUp() {
        TestPlay.start(sample = false)
        TestPlay.signIn()
        idle()
    }

    @After
    fun tearDown() = TestPlay.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * addApp writes basic details first, then a fuller JSON replaces them so the page has ratings,
     * screenshots, contacts and a permission to show.
     */
    private fun addMaps(apk: ByteArray = ByteArray(1000)) {
        TestPlay.addApp(pkg, "Maps", files = mapOf("base.apk" to apk))
        File(TestPlay.catalogue, "$pkg/details.json").writeText(
            """{"displayName":"Maps","versionCode":2,"versionName":"2.0","developerName":"Dev Co",
            "developerWebsite":"https://dev.example/maps","developerEmail":"dev@example.com",
            "developerAddress":"1 Road","shortDescription":"Short <b>text</b>",
            "description":"Long text","changes":"Fixed bugs","updatedOn":"May 1, 2024",
            "labeledRating":"4.5","rating":{"average":4.5,"abbreviatedLabel":"20K"},
            "downloadString":"1M+","contentRating":{"title":"Rated for 12+"},
            "screenshots":[{"url":"","width":1080,"height":1920},{"url":"","width":1920,"height":1080}],
            "permissions":["android.permission.CAMERA"]}"""
        )
    }

    /**
     * Set by open and used afterwards by tests that recreate or pause the page.
     */
    private lateinit var controller: ActivityController<AppDetailsNewActivity>

    /** Starts the details page the way AppDetailsNewActivity.start does. */
    private fun open(loaded: Boolean = true): AppDetailsNewActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppDetailsNewActivity.start(host, pkg, "Name from the list")
        val intent = shadowOf(host).nextStartedActivity
        controller = Robolectric.buildActivity(AppDetailsNewActivity::class.java, intent).setup()
        val activity = controller.get()
        // The scroll view being shown is the sign that loading finished; tests expecting a tip or
        // the loading dialog pass loaded = false.
        if (loaded) waitFor("details") { activity.findViewById<View>(R.id.scrollView).isShown }
        return activity
    }

    private fun AppDetailsNewActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun detailsShowTheCatalogueApp() {
        addMaps()
        val activity = open()
        assertEquals("Maps", activity.text(R.id.tv_title))
        assertEquals("4.5", activity.text(R.id.tv_rating))
        // The reviews label is the abbreviated count plus a suffix, and the age is the tail of the
        // content rating title, e.g. Rated for 12+ shows 12+.
        assertEquals("20K ratings", activity.text(R.id.tv_reviews_num))
        assertEquals("1M+", activity.text(R.id.tv_downloads))
        assertEquals("12+", activity.text(R.id.tv_age))
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_screenshot).adapter!!.itemCount)
        assertTrue(activity.findViewById<View>(R.id.iv_screenshot).isShown)
        // The short description's HTML markup is rendered, so only its text remains.
        assertEquals("Short text", activity.text(R.id.tv_content))
        assertEquals("https://dev.example/maps", activity.text(R.id.tv_website_content))
        assertEquals("dev@example.com", activity.text(R.id.tv_email_content))
        assertTrue(activity.findViewById<View>(R.id.tv_address_content).isShown)
        // No privacy policy is given in the JSON, so that block stays hidden.
        assertFalse(activity.findViewById<View>(R.id.layout_privacy_policy).isShown)
    }

    @Test
    fun aRatingWithoutAnAgeShowsNoAgeLabel() {
        addMaps()
        val details = File(TestPlay.catalogue, "$pkg/details.json")
        // A title with no age part leaves the age label hidden, while the whole title goes to the
        // rated text.
        details.writeText(details.readText().replace("Rated for 12+", "Everyone"))
        val activity = open()
        assertEquals("Everyone", activity.text(R.id.tv_rated))
        assertFalse(activity.findViewById<View>(R.id.tv_age).isShown)
    }

    @Test
    fun recreatedWhileLoadingThePageLoadsWithNoLoadingDialogLeft() {
        addMaps()
        // Holding the details response for 500 ms keeps the loading dialog up when the activity is
        // recreated.
        TestPlay.server.detailsDelayMs = 500
        // The dialog lives in the child fragment manager of the single details fragment, and it is
        // looked up afresh from the controller's current activity on each call.
        fun loadingDialogs() = controller.get().supportFragmentManager.fragments
            .filterIsInstance<AppDetailsNewFragment>().single().childFragmentManager.fragments
            .filterIsInstance<LoadingDialog>()
        open(loaded = false)
        assertTrue(loadingDialogs().single().dialog!!.isShowing)

        // Recreation destroys the activity while the request is pending; once the new one has
        // loaded, no LoadingDialog may remain.
        controller.recreate()
        val activity = controller.get()
        waitFor("details") { activity.findViewById<View>(R.id.scrollView).isShown }
        idle()
        assertEquals(emptyList<LoadingDialog>(), loadingDialogs())
    }

    @Test
    fun signedInWithAnAccountThatIsNotTheDevicesFirstThePageShowsTheTip() {
        addMaps()
        // The account cached by signIn is no longer on the device and another one comes first, so
        // the page shows the tip instead of content.
        shadowOf(AccountManager.get(app)).run {
            removeAllAccounts()
            addAccount(Account("other@gmail.com", "com.google"))
        }
        val activity = open(loaded = false)
        waitFor("tip") { activity.findViewById<View>(R.id.layout_details_tip).isShown }
        assertFalse(activity.findViewById<View>(R.id.scrollView).isShown)
    }

    @Test
    fun aHeaderMadeInCodeTakesATitleAndItsBackClosesTheScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val header = LayoutHeaderView(activity)
        header.setTitle("Maps")
        assertEquals("Maps", header.binding.tvTitle.text.toString())
        header.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun buttonDownloadsPausesResumesInstallsAndOpens() {
        // 400,000 bytes with a 20 ms pause per chunk lets the download be caught part-way.
        addMaps(ByteArray(400_000) { it.toByte() })
        TestPlay.server.chunkDelayMs = 20
        val activity = open()
        val button = activity.findViewById<TextView>(R.id.btn_download)
        val progress = activity.findViewById<View>(R.id.download_progress)
        val service = DownloadManager.getDownloadService()
        assertEquals("Download", button.text.toString())

        button.performClick()
        // While downloading, the progress view takes the button's place and is itself the pause
        // and resume control.
        waitFor("downloading") { progress.isShown && service.getDownloadProcess(pkg) > 0 }
        assertFalse(button.isShown)
        progress.performClick()
        waitFor("paused") { service.getDownloadState(pkg) == DownloadState.Paused }
        assertTrue(progress.isShown)
        assertTrue(service.getDownloadProcess(pkg) < 100)

        TestPlay.server.chunkDelayMs = 0
        progress.performClick()
        // Completing the download starts InstallActivity by itself; the peek waits without
        // consuming it, and the next line consumes it.
        waitFor("installing") { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(TestPlay.server.requests.any { it.startsWith("GET /file/$pkg/base.apk bytes=") })
        assertEquals(InstallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        idle()
        // Back on the page, the button reads Install, and tapping it starts InstallActivity again.
        assertTrue(button.isShown)
        assertEquals("Install", button.text.toString())
        button.performClick()
        assertEquals(InstallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Installed meanwhile: the page shows Open on return, and Open starts the app.
        val main = ComponentName(pkg, "$pkg.Main")
        // Registering the package with a launcher activity makes it count as installed and gives
        // it a start intent to resolve.
        shadowOf(app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = pkg })
            addActivityIfNotPresent(main)
            addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            })
        }
        // Pause then resume makes the page check the installed state again, as on return from the
        // installer.
        controller.pause().resume()
        assertEquals("Open", button.text.toString())
        button.performClick()
        assertEquals(main, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun contactsOpenTheirLinks() {
        addMaps()
        val activity = open()
        activity.findViewById<View>(R.id.layout_website).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        // The website opens as a VIEW intent on its URL; the email opens as SENDTO with a mailto
        // URI holding the address.
        assertEquals("https://dev.example/maps", web.dataString)
        activity.findViewById<View>(R.id.layout_email).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("dev@example.com", mail.data!!.schemeSpecificPart)
    }

    @Test
    fun unknownPackageShowsTheTipWhoseClickRetries() {
        // The package is not in the catalogue yet, so loading fails and the tip shows instead of
        // the content.
        val activity = open(loaded = false)
        val tip = activity.findViewById<View>(R.id.layout_details_tip)
        waitFor("tip") { tip.isShown }
        assertFalse(activity.findViewById<View>(R.id.scrollView).isShown)

        addMaps()
        // After the app is added, tapping the tip's retry area loads the details in the same
        // activity.
        activity.findViewById<View>(R.id.fl_update).performClick()
        waitFor("details") { activity.findViewById<View>(R.id.scrollView).isShown }
        assertFalse(tip.isShown)
        assertEquals("Maps", activity.text(R.id.tv_title))
    }

    @Test
    fun moreArrowShowsTheFullerPageAndBackReturns() {
        addMaps()
        val activity = open()
        val fragments = activity.supportFragmentManager
        // The decor view's global focus listeners are counted by reflection. The count must return
        // to its starting value after each way back, so the more page leaves no listener behind.
        fun focusListeners() = ReflectionHelpers.getField<List<*>>(
            activity.window.decorView.viewTreeObserver, "mOnGlobalFocusListeners").size
        val listeners = focusListeners()
        // The header's back, then the system back.
        for (back in listOf<(View) -> Unit>({ it.findViewById<View>(R.id.iv_back).performClick() },
            { activity.onBackPressed() })) {
            activity.findViewById<View>(R.id.iv_more).performClick()
            idle()
            // single() also proves that the arrow opened exactly one page, not a second copy on
            // top of an earlier one.
            val page = fragments.fragments.filterIsInstance<AppDetailsMoreFragment>().single().requireView()
            fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
            assertEquals("Maps", text(page, R.id.tv_display_name))
            assertEquals("Dev Co", text(page, R.id.tv_title2))
            assertEquals("Long text", text(page.findViewById(R.id.layout_details_app_dependencies), R.id.tv_content))
            assertEquals("Fixed bugs", text(page.findViewById(R.id.layout_details_changelog), R.id.tv_content))
            val info = page.findViewById<RecyclerView>(R.id.rv_app_info)
            // The info list shows the version name first and the update date second.
            assertEquals("2.0", text(info.getChildAt(0), R.id.tv_value))
            assertEquals("May 1, 2024", text(info.getChildAt(1), R.id.tv_value))
            val labels = page.findViewById<ViewGroup>(R.id.permission_labels)
            // The last label shows the permission name after its final dot.
            assertEquals("CAMERA", (labels.getChildAt(labels.childCount - 1) as TextView).text.toString())
            // Focus moving on the page underneath goes to the page on top.
            activity.findViewById<View>(R.id.btn_download).requestFocus()
            assertTrue(page.hasFocus())

            back(page)
            // Idling lets the fragment transaction behind the back complete before the page is
            // checked.
            idle()
            assertFalse(fragments.fragments.any { it is AppDetailsMoreFragment })
            assertEquals(listeners, focusListeners())
            assertTrue(activity.findViewById<View>(R.id.scrollView).isShown)
        }
    }
}
