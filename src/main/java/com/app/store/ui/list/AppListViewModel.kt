/*
 * Loads the store's home-screen app list for the signed-in account and the device's current
 * language, and publishes it through LiveData. getAppInfoList first reads a per-account,
 * per-language cache off the main thread and shows it if its configuration is non-empty. It then
 * asks the cache to refresh, fetching every default package in parallel through fetchAppInfo. The
 * account is checked again against CacheDataManager before each publish, so results for a switched
 * account are dropped. A key of normalized email plus language tag lets a repeated call join the
 * running job, while a different key cancels it.
 */
package com.app.store.ui.list

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.store.entity.AppBean
import com.app.store.entity.DownLoadUrlInfo
import com.app.store.entity.ExInfoBean
import com.app.store.manager.CacheDataManager
import com.aurora.gplayapi.Constants
import com.aurora.gplayapi.data.models.AuthData
import com.aurora.gplayapi.helpers.AppDetailsHelper
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppListViewModel : ViewModel() {
    private val TAG = "AppListViewModel"
    /**
     * Each bean's order value drives sorting in publishApps; the values need not be contiguous (15
     * is skipped).
     */
    val defaultAppPackage = arrayListOf(
        AppBean("com.google.android.youtube", 0),
        AppBean("com.waze", 1),
        AppBean("com.disney.disneyplus", 2),
        AppBean("com.netflix.mediaclient", 3),
        AppBean("com.amazon.avod.thirdpartyclient", 4),
        AppBean("com.apple.android.music", 5),
        AppBean("com.google.android.apps.youtube.kids", 6),
        AppBean("com.tencent.qqlivei18n", 7),
        AppBean("com.google.android.apps.maps", 8),
        AppBean("com.anghami", 9),
        AppBean("com.turkcell.gncplay", 10),
        AppBean("com.instagram.android", 11),
        AppBean("com.xatori.Plugshare", 12),
        AppBean("com.pinterest", 13),
        AppBean("com.android.chrome", 14),
        AppBean("us.zoom.videomeetings", 16),
    )

    /**
     * Replaced as a whole on every publish, already sorted by order.
     */
    val appInfos = MutableLiveData<CopyOnWriteArrayList<DownLoadUrlInfo>>()
    private var loadJob: Job? = null
    /**
     * Key of the job held in loadJob, compared with each new request to skip duplicates.
     */
    private var loadingKey: Pair<String, String>? = null
    /**
     * Set only in publishApps, so these describe the list last shown, not the load in progress.
     */
    var loadedAccountEmail = ""
        private set
    var loadedLanguageTag = ""
        private set

    /**
     * Cleared when a load starts; set with a retry action only when nothing could be shown.
     */
    val exInfo = MutableLiveData<ExInfoBean>()

    /***
     * 获取应用详情
     * @param authData AuthData
     */
    fun getAppInfoList(authData: AuthData, context: Context) {
        val locale = context.resources.configuration.locales[0]
        val languageTag = locale.toLanguageTag()
        val accountEmail = authData.email
        // Proceeds only for a non-blank email matching the cached auth email, ignoring case.
        if (accountEmail.isBlank() || !accountEmail.equals(CacheDataManager.getInstance().authData?.email, ignoreCase = true)) return

        val loadKey = accountEmail.trim().lowercase() to languageTag
        if (loadJob?.isActive == true && loadingKey == loadKey) return
        loadingKey = loadKey

        val appContext = context.applicationContext
        val appListCache = AppListCache(appContext)
        // The coroutine works on this snapshot, not on the shared list.
        val packageAppBeans = ArrayList(defaultAppPackage)
        loadJob?.cancel()
        exInfo.value = null
        loadJob = viewModelScope.launch {
            val cached = withContext(Dispatchers.IO) {
                appListCache.read(accountEmail, languageTag, packageAppBeans)
            }
            val hasCompleteConfiguration = cached.configuration.isNotEmpty()
            // An empty configuration marks the cache incomplete, so nothing is shown before the
            // refresh.
            if (hasCompleteConfiguration) {
                publishApps(cached.apps, packageAppBeans, accountEmail, languageTag)
            }

            val refreshed = withContext(Dispatchers.IO) {
                val currentAccountEmail = CacheDataManager.getInstance().authData?.email
                // If the account changed during the read, the network step is skipped and
                // refreshed is null.
                if (!accountEmail.equals(currentAccountEmail, ignoreCase = true)) return@withContext null

                appListCache.refreshIfNeeded(accountEmail, languageTag, packageAppBeans, cached) {
                    val details = AppDetailsHelper(authData, locale)
                    // Waits for one async fetch per package; fetchAppInfo catches its own errors,
                    // so one failure does not cancel the rest.
                    coroutineScope {
                        packageAppBeans.map { bean ->
                            async { fetchAppInfo(bean, details) }
                        }.awaitAll()
                    }
                }
            }
            val currentAccountEmail = CacheDataManager.getInstance().authData?.email
            if (!accountEmail.equals(currentAccountEmail, ignoreCase = true)) return@launch
            // A locale change during the load discards the result.
            if (languageTag != context.resources.configuration.locales[0].toLanguageTag()) return@launch
            // With no cache shown and a null refresh, an empty list is published so the screen
            // leaves its loading state.
            if (refreshed != null || !hasCompleteConfiguration) {
                publishApps(refreshed?.apps.orEmpty(), packageAppBeans, accountEmail, languageTag)
            }
            // Failure is reported only when there was no cache, no apps and no recorded request
            // date; the retry repeats this call.
            if (!hasCompleteConfiguration && refreshed?.apps.isNullOrEmpty() && refreshed?.lastRequestDate.isNullOrEmpty()) {
                exInfo.value = ExInfoBean(1, { getAppInfoList(authData, context) }, "首页应用信息获取失败")
            }
        }
    }

    private fun publishApps(
        apps: List<com.aurora.gplayapi.data.models.App>,
        packageAppBeans: List<AppBean>,
        accountEmail: String,
        languageTag: String,
    ) {
        val currentAccountEmail = CacheDataManager.getInstance().authData?.email
        if (!accountEmail.equals(currentAccountEmail, ignoreCase = true)) return
        // getValue throws NoSuchElementException unless every app's packageName appears in
        // packageAppBeans.
        val orderByPackage = packageAppBeans.associate { it.packageName to it.order }
        loadedAccountEmail = accountEmail
        loadedLanguageTag = languageTag
        appInfos.value = CopyOnWriteArrayList(apps.map { app ->
            DownLoadUrlInfo(app, emptyList(), orderByPackage.getValue(app.packageName), languageTag)
        }.sortedBy { it.order })
    }

    private fun fetchAppInfo(
        packageAppBean: AppBean,
        details: AppDetailsHelper,
    ): AppFetchResult = try {
        val app = details.getAppByPackageName(packageAppBean.packageName)
        // A failed require throws IllegalArgumentException, which the catch below turns into a
        // failed result.
        require(app.packageName == packageAppBean.packageName && app.displayName.isNotBlank())
        if (app.restriction == Constants.Restriction.UNKNOWN ||
            app.restriction == Constants.Restriction.GENERIC
        ) {
            AppFetchResult(packageAppBean.packageName, null, false)
        } else {
            // Other restrictions count as answered, but only NOT_RESTRICTED carries the app, with
            // its screenshots dropped.
            AppFetchResult(
                packageAppBean.packageName,
                if (app.restriction == Constants.Restriction.NOT_RESTRICTED) {
                    app.copy(
                        screenshots = ArrayList()
                    )
                } else null,
                true
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling loadJob stops the fetch instead of being logged as a
        // failure.
        throw e
    } catch (e: Exception) {
        Log.w(TAG, "获取应用信息失败：${packageAppBean.packageName}", e)
        AppFetchResult(packageAppBean.packageName, null, false)
    }
}
