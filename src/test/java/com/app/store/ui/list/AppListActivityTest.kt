/*
 * Drives the app list screen against the TestPlay fake server, with TestPlay started and an
 * account signed in before each test and the server stopped after it. Each test fills TestPlay's
 * catalogue, opens AppListActivity through Robolectric and polls with waitFor until the
 * RecyclerView rows or the status views reach the expected state. The cases cover list order, the
 * empty and failure views, one row button walking through download, pause, resume, install and
 * open, restoring a paused download from the database, market links, and the login dialog shown
 * when the device has no account.
 */
package com.app.store.ui.list

import android.accounts.AccountManager
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.store.R
import com.app.store.TestPlay
import com.app.store.constant.DownloadState
import com.app.store.constant.InstallState
import com.app.store.dao.DatabaseProvider
import com.app.store.dao.DownloadData
import com.app.store.manager.DownloadManager
import com.app.store.manager.StatusNotificationsManager
import com.app.store.ui.InstallActivity
import com.app.store.ui.details.new_.AppDetailsNewActivity
import com.app.store.ui.view.OCardListItem
import com.app.store.waitFor
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppListActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val waze = "com.waze"

    @Before
    fun setUp() {
        TestPlay.start(sample = false)
        TestPlay.signIn()
        idle()
    }

    @After
    fun tearDown() = TestPlay.stop()

    /**
     * Advances the paused main looper by 20 ms rather than only running what is due now, so tasks
     * posted with a short delay also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun open(): AppListActivity =
        Robolectric.buildActivity(AppListActivity::class.java).setup().get().also { idle() }

    /**
     * Only the RecyclerView's attached children are returned, so counts and titles refer to the
     * rows laid out on screen, not to the adapter's size.
     */
    private fun AppListActivity.rows(): List<OCardListItem> {
        val list = findViewById<RecyclerView>(R.id.rv_app_info)
        return (0 until list.childCount).map { list.getChildAt(it) as OCardListItem }
    }

    private fun AppListActivity.shown(id: Int) = findViewById<View>(id).isShown

    @Test
    fun listShowsTheCatalogueAppsInOrder() {
        // The catalogue on disk is what the fake server answers from; copying the shared fixture
        // supplies the three apps the assertions name.
        File("stubs/playserver/catalogue").copyRecursively(TestPlay.catalogue)
        val activity = open()
        waitFor("rows") { activity.rows().size == 3 }
        // Netflix comes after Waze in the app's fixed order, whatever the catalogue's.
        val rows = activity.rows()
        assertEquals(listOf("YouTube", "Waze", "Netflix"), rows.map { it.title.toString() })
        assertEquals(listOf("Google LLC", "Waze", "Netflix, Inc."), rows.map { it.subtitle.toString() })
        assertEquals("Download", rows[0].endButton.text.toString())
        assertFalse(activity.shown(R.id.ll_empty))
        assertFalse(activity.shown(R.id.layout_details_tip))
        assertFalse(activity.findViewById<View>(R.id.cl_loading).isShown)
    }

    @Test
    fun catalogueWithNoAvailableAppShowsTheEmptyView() {
        // Every listed app is answered, none may be installed here: an empty list, not a failure.
        AppListViewModel().defaultAppPackage.forEach {
            // One details.json for every package the view model asks for, all with a COUNTRY
            // restriction; the package folder is made first because writeText does not create
            // parent directories.
            File(TestPlay.catalogue, "${it.packageName}/details.json").apply { parentFile!!.mkdirs() }
                .writeText("""{"displayName":"App","restriction":"COUNTRY"}""")
        }
        val activity = open()
        waitFor("empty view") { activity.shown(R.id.ll_empty) }
        assertEquals(0, activity.rows().size)
        assertFalse(activity.shown(R.id.layout_details_tip))
    }

    @Test
    fun serverFailureShowsTheTipWhoseClickRetries() {
        TestPlay.addApp(waze, "Waze")
        // Overwriting the app's details with text that is not JSON leaves the reply unparseable,
        // which the screen must show as the failure tip with no rows.
        File(TestPlay.catalogue, "$waze/details.json").writeText("not json")
        val activity = open()
        waitFor("tip") { activity.shown(R.id.layout_details_tip) }
        assertEquals(0, activity.rows().size)

        // Re-adding the app with valid details and a new developer makes the retry distinguishable
        // from the first load: the row's subtitle must read the new developer.
        TestPlay.addApp(waze, "Waze", developer = "Waze Ltd")
        activity.findViewById<View>(R.id.fl_update).performClick()
        waitFor("rows") { activity.rows().size == 1 }
        assertEquals("Waze Ltd", activity.rows()[0].subtitle.toString())
        assertFalse(activity.shown(R.id.layout_details_tip))
    }

    @Test
    fun rowButtonDownloadsPausesResumesInstallsAndOpens() {
        // A 400 000-byte APK served with a 200 ms delay per chunk keeps the download running long
        // enough to be paused midway, with progress above 0 and below 100.
        TestPlay.addApp(waze, "Waze", files = mapOf("base.apk" to ByteArray(400_000) { it.toByte() }))
        TestPlay.server.chunkDelayMs = 200
        val activity = open()
        val service = DownloadManager.getDownloadService()
        waitFor("rows") { activity.rows().size == 1 }
        fun row() = activity.rows()[0]
        assertEquals("Download", row().endButton.text.toString())

        row().endButton.performClick()
        waitFor("downloading") { row().endProgress.isShown && row().endProgress.progress > 0 }
        // While downloading, the progress view takes the button's place, and a click on it pauses
        // the download.
        row().endProgress.performClick()
        waitFor("paused") { service.getDownloadState(waze) == DownloadState.Paused }
        assertTrue(row().endProgress.isShown)
        assertTrue(row().endProgress.progress < 100)

        // With the delay removed the resumed download finishes at once, after which the row offers
        // Install.
        TestPlay.server.chunkDelayMs = 0
        row().endProgress.performClick()
        waitFor("install button") { row().endButton.isShown && row().endButton.text == "Install" }
        row().endButton.performClick()
        // Clicking Install only starts InstallActivity; the installer's success is simulated below
        // by registering the package and sending the status directly.
        assertEquals(InstallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The installer reports success for a package that is now on the device.
        val main = ComponentName(waze, "$waze.Main")
        // The package, a launcher activity and its MAIN/LAUNCHER filter are registered so that
        // Open can resolve a launch intent whose component is the activity checked at the end.
        shadowOf(app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = waze })
            addActivityIfNotPresent(main)
            addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            })
        }
        StatusNotificationsManager.getInstance().NotificationsInstallStatus(waze, InstallState.SUCCESS)
        idle()
        assertEquals("Open", row().endButton.text.toString())
        row().endButton.performClick()
        assertEquals(main, shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun reopenedListRestoresAPausedRow() {
        TestPlay.addApp(waze, "Waze", versionCode = 3)
        // What a paused download left behind: 40 % stored for this version.
        runBlocking { DatabaseProvider.database.downloadData().insert(DownloadData(waze, 40, 400, 1000, 3)) }
        val activity = open()
        // Polled because the restore happens only after the list has loaded; the stored 40 must
        // then show, the button must be hidden and the service must report Paused.
        waitFor("restored row") { activity.rows().firstOrNull()?.endProgress?.isShown == true }
        assertEquals(40, activity.rows()[0].endProgress.progress)
        assertFalse(activity.rows()[0].endButton.isShown)
        assertEquals(DownloadState.Paused, DownloadManager.getDownloadService().getDownloadState(waze))
    }

    @Test
    fun marketLinkOpensTheDetails() {
        TestPlay.addApp(waze, "Waze")
        val controller = Robolectric.buildActivity(AppListActivity::class.java).setup()
        // newIntent delivers the market link to the already created activity, which must pass the
        // id from the link on to the details screen as its package-name extra.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$waze")))
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(AppDetailsNewActivity::class.java.name, started.component!!.className)
        assertEquals(waze, started.extras!!.getString(AppDetailsNewActivity.AppPackageNameKey))
    }

    @Test
    fun cachedAuthWithoutDeviceAccountShowsTheLoginDialogWhoseButtonsAct() {
        TestPlay.addApp(waze, "Waze")
        val accounts = shadowOf(AccountManager.get(app))
        // Removing every account leaves only the cached sign-in from setUp, which the screen must
        // not use without an account on the device.
        accounts.removeAllAccounts()
        val activity = open()
        waitFor("login dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Tips", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())

        // Log in opens the system login screen; coming back with an account loads the list.
        dialog.findViewById<TextView>(com.zallezo.component.R.id.zallezo_dialog_real).performClick()
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.login.LOGIN", login.intent.action)
        assertFalse(dialog.isShowing)
        // The account is added back before the login result arrives, so the reload that follows
        // finds it and fills the list.
        TestPlay.signIn()
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)
        waitFor("rows") { activity.rows().size == 1 }

        // Cancel closes the screen, which cannot be used without an account.
        accounts.removeAllAccounts()
        val second = open()
        // The identity check stops the first, already closed dialog from satisfying the wait for
        // the new screen's own dialog.
        waitFor("second dialog") { ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.zallezo.component.R.id.zallezo_dialog_ghost).performClick()
        assertTrue(second.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
