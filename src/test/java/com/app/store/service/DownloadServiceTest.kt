/*
 * Drives DownloadService directly, with no screens, over an empty catalogue to which each test
 * adds one app. The listener is the test's view of the service: it records each percentage
 * reported for the package and the file list handed over for install. One test pauses and resumes,
 * checking the ranged request and the finished files; the other rewrites the served file
 * mid-transfer.
 */
package com.app.store.service

import android.os.Looper
import com.app.store.TestPlay
import com.app.store.constant.DownloadState
import com.app.store.constant.InstallState
import com.app.store.entity.DownLoadProgressBean
import com.app.store.entity.DownLoadUrlInfo
import com.app.store.manager.DownloadManager
import com.app.store.util.PathUtil
import com.app.store.waitFor
import com.aurora.gplayapi.data.models.App
import java.io.File
import java.io.RandomAccessFile
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    private val pkg = "com.example.notes"
    /**
     * Kept in arrival order, so lastOrNull is the most recent percentage.
     */
    private val progress = mutableListOf<Int>()
    /**
     * Stays null until the service hands files over for install.
     */
    private var installed: List<File>? = null
    private lateinit var service: DownloadService

    private val listener = object : DownloadService.OnDownloadListener {
        override fun onDownloadStata(packageName: String, downloadState: DownloadState) {}
        override fun onAppInstallState(packageName: String, installState: InstallState, isUnInstall: Boolean) {}
        override fun onDownloadProcess(process: DownLoadProgressBean) {
            if (process.packageName == pkg) progress += process.percentage
        }
        override fun onAppInstall(app: App, files: List<File>) {
            installed = files
        }
    }

    @Before
    fun setUp() {
        TestPlay.start(sample = false)
        TestPlay.signIn()
        idle()
        service = DownloadManager.getDownloadService()
        service.addDownloadListener(listener)
    }

    @After
    fun tearDown() = TestPlay.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the download as the list and details screens do, with the app as the list shows it. */
    private fun start() = service.startDownloadApk(DownLoadUrlInfo(App(pkg, "Notes", versionCode = 3), emptyList()))

    private fun state() = service.getDownloadState(pkg)

    private fun base() = File(PathUtil.getAppDownloadDir(RuntimeEnvironment.getApplication(), pkg, 3), "base.apk")

    @Test
    fun filesDownloadWithProgressPauseResumeAndCompleteWhenTheirHashesMatch() {
        val files = mapOf("base.apk" to ByteArray(300_000) { (it % 251).toByte() }, "split_config.en.apk" to ByteArray(40_000) { 7 })
        TestPlay.addApp(pkg, "Notes", versionCode = 3, files = files)
        // A 20 ms delay per chunk leaves time to stop after the first bytes arrive.
        TestPlay.server.chunkDelayMs = 20
        start()
        waitFor("bytes") { base().length() > 0 }

        service.stopDownloadApk(pkg)
        idle()
        val partial = base().length()
        assertTrue(partial < 300_000)
        // Sleeping and idling again shows that no writes go on after the stop: the length stays at
        // the partial value.
        Thread.sleep(200)
        idle()
        assertEquals(DownloadState.Paused, state())
        assertEquals(partial, base().length())
        assertNull(installed)

        TestPlay.server.chunkDelayMs = 0
        start()
        waitFor("completed") { state() == DownloadState.Completed && progress.lastOrNull() == 100 }
        // A range request starting at the partial length shows the transfer resumed instead of
        // starting over.
        assertTrue(TestPlay.server.requests.contains("GET /file/$pkg/base.apk bytes=$partial-"))
        assertTrue(progress.any { it in 1..99 })
        val dir = base().parentFile!!
        // Exactly the listed files remain in the directory, with no temporary or partial file
        // beside them.
        assertEquals(files.keys, dir.list()!!.toSet())
        files.forEach { (name, bytes) -> assertArrayEquals(bytes, File(dir, name).readBytes()) }
        assertEquals(files.keys.map { File(dir, it) }.toSet(), installed!!.toSet())
    }

    @Test
    fun aFileThatDoesNotMatchItsListedHashNeverCompletes() {
        TestPlay.addApp(pkg, "Notes", versionCode = 3, files = mapOf("base.apk" to ByteArray(300_000)))
        TestPlay.server.chunkDelayMs = 20
        start()
        waitFor("bytes") { base().length() > 0 }
        // The served file changes after it was listed: the rest of the download comes from new bytes.
        RandomAccessFile(File(TestPlay.catalogue, "$pkg/files/base.apk"), "rw").use { it.write(ByteArray(300_000) { 1 }) }
        TestPlay.server.chunkDelayMs = 0

        waitFor("all bytes") { progress.lastOrNull() == 100 }
        // All bytes have arrived, yet after time for the service to finish checking, the state is
        // not Completed and nothing is handed to install.
        Thread.sleep(200)
        idle()
        assertEquals(300_000L, base().length())
        assertNotEquals(DownloadState.Completed, state())
        assertNull(installed)
    }
}
