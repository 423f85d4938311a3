/*
 * Loads one app's details for a package into observable state, showing stored info first and then
 * replacing it with a fresh network fetch. Each call cancels the previous load, so only the latest
 * request writes to appInfo and exInfo. A request stays valid only while the signed-in email, the
 * device's first Google account and the first locale still match their values from when the call
 * started. That check runs before data is shown and again after each background step. Failures
 * post an error entry with a retry callback, unless valid data was already shown.
 */
package com.app.store.ui.details.new_

import android.accounts.AccountManager
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.store.entity.DownLoadUrlInfo
import com.app.store.manager.CacheDataManager
import com.app.store.manager.DownloadManager
import com.app.store.ui.list.AppListCache
import com.aurora.gplayapi.helpers.AppDetailsHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AppDetailsNewViewModel : ViewModel() {
    val appInfo = MutableLiveData<DownLoadUrlInfo>()
    val exInfo = MutableLiveData<com.app.store.entity.ExInfoBean>()

    private var loadJob: Job? = null
    /**
     * Email of the account whose data currently sits in appInfo; the empty start value matches no
     * non-blank request, so nothing is reused until a load succeeds.
     */
    private var loadedAccountEmail = ""
    
    fun getAppInfo(context: Context,packageName:String){
        val requestedLocale = context.resources.configuration.locales.get(0)
        val requestedLanguage = requestedLocale.toLanguageTag()
        val requestedAuth = CacheDataManager.getInstance().authData
        val requestedEmail = requestedAuth?.email.orEmpty()
        val applicationContext = context.applicationContext

        // True while the signed-in account, the device's first Google account and the locale still match this request.
        fun isCurrentRequest(): Boolean {
            // A blank email fails at once, so a request made without a signed-in account is never
            // current.
            if (requestedEmail.isBlank() ||
                !requestedEmail.equals(CacheDataManager.getInstance().authData?.email, true)
            ) {
                return false
            }
            val accountEmail = AccountManager.get(applicationContext)
                .getAccountsByType("com.google")
                .firstOrNull()
                ?.name
                .orEmpty()
            return requestedEmail.equals(accountEmail, true) &&
                context.resources.configuration.locales.get(0).toLanguageTag() == requestedLanguage
        }

        // Cancels the earlier load so its late results cannot overwrite this request's state.
        loadJob?.cancel()
        exInfo.value = null
        // Keep the shown info only if it belongs to the same account, package and language.
        val cachedInfo = appInfo.value?.takeIf {
            isCurrentRequest() &&
                loadedAccountEmail.equals(requestedEmail, true) &&
                it.app.packageName == packageName &&
                it.languageTag == requestedLanguage
        }
        if (cachedInfo == null) {
            appInfo.value = null
        }

        loadJob = viewModelScope.launch {
            // Tracks whether the screen holds usable data, so a later failure does not replace it
            // with the error.
            var showedValidData = cachedInfo != null
            try {
                // With no auth data this throws, and the generic catch below shows the error.
                val authData = checkNotNull(requestedAuth)
                // A signed-in account that is not the device's first Google account loads nothing,
                // so the error shows, as it does with no signed-in account.
                if (!isCurrentRequest()) {
                    exInfo.value = com.app.store.entity.ExInfoBean(1, { getAppInfo(context, packageName) }, "获取app信息异常")
                    return@launch
                }

                DownloadManager.getDownloadService().run {
                    // Stored copy for this package, language and email, or null when none was
                    // saved.
                    val cachedData = getAppInfo(packageName, requestedLanguage, requestedEmail)
                    val latestKnownInfo = cachedData ?: cachedInfo
                    latestKnownInfo?.let {
                        loadedAccountEmail = requestedEmail
                        appInfo.value = it
                        showedValidData = true
                    }

                    val networkInfo = withContext(Dispatchers.IO) {
                        val app = AppDetailsHelper(authData, requestedLocale)
                            .getAppByPackageName(packageName)
                        // Rejects a response for another package or with a blank name; the thrown
                        // exception reaches the catch like a network failure.
                        require(
                            app.packageName == packageName &&
                                app.displayName.isNotBlank()
                        )
                        // File lists are emptied, and the display order is carried over from the
                        // last known info, defaulting to 0.
                        DownLoadUrlInfo(
                            app = app.copy(fileList = mutableListOf()),
                            files = emptyList(),
                            order = latestKnownInfo?.order ?: 0,
                            languageTag = requestedLanguage,
                        )
                    }
                    // Checks for cancellation after the background fetch, before touching shared
                    // state.
                    ensureActive()
                    if (!isCurrentRequest()) return@launch

                    // A newer version stored meanwhile wins over the fetched one.
                    val latestCachedData = getAppInfo(packageName, requestedLanguage, requestedEmail)
                    // For example, a stored version 120 against a fetched 118 keeps the stored
                    // copy; when the stored version is 118 or below, the fetched copy is used.
                    val latestInfo = latestCachedData?.takeIf {
                        it.app.versionCode > networkInfo.app.versionCode
                    } ?: networkInfo

                    addAppInfo(latestInfo, requestedEmail)
                    loadedAccountEmail = requestedEmail
                    showedValidData = true
                    exInfo.value = null
                    appInfo.value = latestInfo

                    withContext(Dispatchers.IO) {
                        ensureActive()
                        if (isCurrentRequest()) {
                            // Refreshes the list cache on the IO thread, again only while the
                            // request is still current.
                            AppListCache(applicationContext).update(
                                requestedEmail,
                                requestedLanguage,
                                latestInfo.app,
                            )
                        }
                    }
                }
            } catch (error: CancellationException) {
                // Rethrown so cancellation ends the coroutine instead of showing the error.
                throw error
            } catch (error: Exception) {
                Log.w("AppDetailsViewModel", "刷新应用信息失败：$packageName", error)
                // A request that became stale while signed in exits silently; without auth data
                // the error is still shown.
                if (requestedAuth != null && !isCurrentRequest()) return@launch
                if (!showedValidData) {
                    exInfo.value = com.app.store.entity.ExInfoBean(1, { getAppInfo(context, packageName) }, "获取app信息异常")
                }
            }
        }
    }

}
