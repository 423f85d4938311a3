/*
 * Exercises the list view model and the download service against the sample catalogue. Work
 * finishes on background threads, so each step waits with waitFor. The assertions read the list's
 * LiveData and then the server's request log, which shows the paid app stopping at its purchase
 * call while the free app's files are fetched.
 */
package com.app.store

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

/** The list's fetch and the service's file request, against the sample catalogue. */
@RunWith(RobolectricTestRunner::class)
class PlayFetchTest {

    @Before
    fun setUp() {
        TestPlay.start()
    }

    @After
    fun tearDown() = TestPlay.stop()

    @Test
    fun listHoldsTheCatalogueInOrderAndPaidAppGetsNoFiles() {
        val auth = TestPlay.signIn()
        val model = AppListViewModel()
        model.getAppInfoList(auth, RuntimeEnvironment.getApplication())
        waitFor("list") { !model.appInfos.value.isNullOrEmpty() }
        // The orders keep gaps, so the third kept app has order 3: order is the position in the
        // requested list, not in the result.
        val apps = model.appInfos.value!!

        // The 13 packages the catalogue lacks are left out; the rest keep their list order.
        assertEquals(
            listOf("YouTube" to 0, "Waze" to 1, "Netflix" to 3),
            apps.map { it.app.displayName to it.order },
        )
        assertEquals(3, apps.first { it.app.packageName == "com.waze" }.app.versionCode)

        waitFor("service") { DownloadManager.isServiceInit() }
        val service = DownloadManager.getDownloadService()
        // Positional destructuring depends on the order asserted above; the second app is skipped.
        val (youtube, _, netflix) = apps
        service.startDownloadApk(netflix)
        service.startDownloadApk(youtube)
        waitFor("paid app failed") { service.getDownloadState("com.netflix.mediaclient") == DownloadState.Failed }
        waitFor("free app's files") {
            // Exactly 2 file requests are expected; a repeated request would push the count past 2
            // and the wait would time out.
            TestPlay.server.requests.count { it.startsWith("GET /file/com.google.android.youtube/") } == 2
        }
        val requests = TestPlay.server.requests
        assertTrue(requests.any { it.startsWith("GET /purchase?doc=com.netflix.mediaclient&vc=2") })
        assertTrue(requests.none { it.contains("/file/com.netflix.mediaclient") })
    }
}
