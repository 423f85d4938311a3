package com.app.store

import android.os.Looper
import com.app.store.constant.DownloadState
import com.app.store.manager.DownloadManager
import com.app.store.ui.list.AppListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The list's fetch and the service's file request, against the sample catalogue. */
@RunWith(RobolectricTestRunner::class)
class PlayFetchTest {

    @Before
    fun setUp() {
        TestPlay.start()
    }

    @After
    fun tearDown() = TestPlay.stop()

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun listHoldsTheCatalogueInOrderAndPaidAppGetsNoFiles() {
        val auth = TestPlay.signIn()
        val model = AppListViewModel()
        model.getAppInfoList(auth, RuntimeEnvironment.getApplication())
        val apps = waitFor("list") { model.appInfos.value?.takeIf { it.isNotEmpty() } }

        // The 13 packages the catalogue lacks are left out; the rest keep their list order.
        assertEquals(
            listOf("YouTube" to 0, "Waze" to 1, "Netflix" to 3),
            apps.map { it.app.displayName to it.order },
        )
        assertEquals(3, apps.first { it.app.packageName == "com.waze" }.app.versionCode)

        val service = waitFor("service") { DownloadManager.takeIf { it.isServiceInit() }?.getDownloadService() }
        val (youtube, _, netflix) = apps
        service.startDownloadApk(netflix)
        service.startDownloadApk(youtube)
        waitFor("paid app failed") { service.getDownloadState("com.netflix.mediaclient").takeIf { it == DownloadState.Failed } }
        waitFor("free app's files") {
            TestPlay.server.requests.filter { it.startsWith("GET /file/com.google.android.youtube/") }.takeIf { it.size == 2 }
        }
        val requests = TestPlay.server.requests
        assertTrue(requests.any { it.startsWith("GET /purchase?doc=com.netflix.mediaclient&vc=2") })
        assertTrue(requests.none { it.contains("/file/com.netflix.mediaclient") })
    }
}
