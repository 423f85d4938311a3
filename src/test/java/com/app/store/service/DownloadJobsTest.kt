/*
 * Tests downloads and installs through the real screens. A list row starts a download whose
 * progress is persisted in the download DAO. The bound service is then destroyed through
 * HostInstrumentation's map and bound again, and the list must restore the row as paused from the
 * stored percentage. Removal broadcasts and InstallActivity's commit and failure paths are covered
 * too.
 */
package com.app.store.service

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.app.store.HostInstrumentation
import com.app.store.R
import com.app.store.TestPlay
import com.app.store.constant.DownloadState
import com.app.store.dao.DatabaseProvider
import com.app.store.dao.DownloadData
import com.app.store.manager.DownloadManager
import com.app.store.manager.getInstallerPackageNameCompat
import com.app.store.ui.InstallActivity
import com.app.store.ui.list.AppListActivity
import com.app.store.ui.view.OCardListItem
import com.app.store.util.PathUtil
import com.app.store.waitFor
import com.aurora.gplayapi.data.models.App
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = DatabaseProvider.database.downloadData()

    @Before
    fun setUp() {
        TestPlay.start()
        TestPlay.signIn()
        idle()
    }

    @After
    fun tearDown() = TestPlay.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Blocks on the suspending DAO read; null means nothing is stored for the package.
     */
    private fun stored(pkg: String) = runBlocking { dao.getDownloadData(pkg) }

    private fun openList() = Robolectric.buildActivity(AppListActivity::class.java).setup().get()

    /** The list row that shows [name], once the list has loaded. */
    private fun AppListActivity.row(name: String): OCardListItem {
        val list = findViewById<RecyclerView>(R.id.rv_app_info)
        var row: OCardListItem? = null
        waitFor("row $name") {
            // Only children attached to the RecyclerView are searched, so the row has to be laid
            // out; every child is cast to OCardListItem.
            row = (0 until list.childCount).map { list.getChildAt(it) as OCardListItem }.firstOrNull { it.title == name }
            row != null
        }
        return row!!
    }

    @Test
    fun downloadSurvivesAServiceRestartAndCompletesWithFilesAndStoredProgress() {
        val pkg = "com.waze"
        // Two files come to 800,000 bytes in all, of which the split is a quarter, so a stored
        // percentage that counted only one file would differ.
        val files = mapOf("base.apk" to ByteArray(600_000) { (it % 251).toByte() }, "split_config.en.apk" to ByteArray(200_000) { 7 })
        TestPlay.addApp(pkg, "Waze", versionCode = 3, files = files)
        TestPlay.server.chunkDelayMs = 100
        openList().row("Waze").endButton.performClick()
        waitFor("stored progress") { (stored(pkg)?.process ?: 0) > 0 }

        // The service is killed and bound again, as after the process died.
        val component = HostInstrumentation.services.keys.single()
        // Taking the controller out of the map makes the next bind build a new service instance,
        // as after a process restart.
        HostInstrumentation.services.remove(component)!!.destroy()
        DownloadManager.init(app)
        idle()
        val percentage = stored(pkg)!!.process
        // A value strictly between 0 and 100 shows that the download stopped part-way with its
        // progress persisted.
        assertTrue(percentage in 1..99)
        val row = openList().row("Waze")
        // The new row takes its progress from the stored record, so it must match the persisted
        // value exactly.
        waitFor("restored row") { row.endProgress.isShown && row.endProgress.progress == percentage }
        val service = DownloadManager.getDownloadService()
        assertEquals(DownloadState.Paused, service.getDownloadState(pkg))

        TestPlay.server.chunkDelayMs = 0
        row.endProgress.performClick()
        waitFor("completed") { service.getDownloadState(pkg) == DownloadState.Completed }
        files.forEach { (name, bytes) -> assertTrue(bytes.contentEquals(File(PathUtil.getAppDownloadDir(app, pkg, 3), name).readBytes())) }
        // Both files count towards the stored percentage.
        waitFor("stored completion") { stored(pkg)?.process == 100 }
        assertEquals(3, stored(pkg)!!.versionCode)
    }

    @Test
    fun packageRemovedResetsTheRowAndDeletesStoredProgress() {
        val pkg = "com.waze"
        // A stored record at 40 percent for version 3 gives a paused row without any transfer.
        runBlocking { dao.insert(DownloadData(pkg, 40, 40, 100, 3)) }
        val activity = openList()
        waitFor("paused row") { activity.row("Waze").endProgress.progress == 40 }

        // The removal that comes before an update of the package is no uninstall.
        val removed = Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", pkg, null))
        // EXTRA_REPLACING marks the removal as part of an update, so both the row and the record
        // must stay at 40.
        app.sendBroadcast(Intent(removed).putExtra(Intent.EXTRA_REPLACING, true))
        idle()
        assertEquals(40, activity.row("Waze").endProgress.progress)
        assertEquals(40, stored(pkg)?.process)

        // Without the extra it is an uninstall; the record is deleted asynchronously, hence the
        // wait.
        app.sendBroadcast(removed)
        waitFor("deleted progress") { stored(pkg) == null }
        val row = activity.row("Waze")
        assertEquals(app.getString(R.string.details_download), row.endButton.text.toString())
        assertTrue(row.endButton.isShown)
    }

    /** Opens the install page for two split files (the second one missing when [lost]) and taps Install. */
    private fun install(lost: Boolean = false): InstallActivity {
        // Each file holds its own name as content. When lost is set, the split is deleted after
        // its File was made, so the list still names it.
        val files = listOf("base.apk", "split_config.xxhdpi.apk").map { File(app.filesDir, it).apply { writeText(it) } }
        if (lost) files[1].delete()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        InstallActivity.startApp(host, App(packageName = "com.waze", displayName = "Waze", versionName = "3.0"), files)
        // startApp only records an intent on the host, which is then run through the lifecycle
        // here.
        val activity = Robolectric.buildActivity(InstallActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val button = activity.findViewById<Button>(R.id.btn_install)
        button.performClick()
        assertEquals(app.getString(R.string.details_install), button.text.toString())
        return activity
    }

    @Test
    fun installCommitsOneSessionAndOnSuccessShowsOpen() {
        val activity = install()
        val button = activity.findViewById<Button>(R.id.btn_install)
        waitFor("open") { button.text.toString() == app.getString(R.string.details_open) }
        val sessions = app.packageManager.packageInstaller.mySessions
        assertEquals(1, sessions.size)
        assertEquals("com.waze", sessions[0].appPackageName)
    }

    @Test
    fun installFailureShowsTheToastAndCloses() {
        val activity = install(lost = true)
        // The missing split makes the install fail: the page finishes itself and leaves the
        // failure toast asserted below.
        waitFor("closed") { activity.isFinishing }
        assertEquals("安装失败请重新下载", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun installerOfAnInstalledPackageIsNamed() {
        // The package is registered, then this app is recorded as both its initiating and its
        // installing package, which the compat call must return.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.waze" })
        shadowOf(app.packageManager).setInstallSourceInfo("com.waze", app.packageName, app.packageName)
        assertEquals(app.packageName, app.packageManager.getInstallerPackageNameCompat("com.waze"))
    }
}
