/*
 * Keeps a home app list per account and language as JSON in atomic files under the app's files
 * directory, and decides whether a new request is needed that day. read loads a file and checks it
 * against the current package configuration. refreshIfNeeded runs one fetch at a time per account
 * through a mutex held in shared companion state, merges the results into the latest stored copy,
 * and records the date and the last account whose request completed. update patches a single app
 * into an existing file. All file access and activeAccount changes go through one lock shared by
 * every instance.
 */
package com.app.store.ui.list

import android.content.Context
import android.util.AtomicFile
import android.util.Log
import com.app.store.entity.AppBean
import com.aurora.gplayapi.data.models.App
import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * today returns a yyyy-MM-dd string, so any stored lastRequestDate from an earlier day no longer
 * counts as fresh.
 */
internal class AppListCache(
    context: Context,
    private val today: () -> String = {
        SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
    },
) {
    private val directory = File(context.filesDir, "home_app_list")
    private val gson = Gson()
    private val preferences = context.getSharedPreferences("home_app_list_refresh", Context.MODE_PRIVATE)

    // Returns an empty CachedAppList when the email is blank, the file is missing, the
    // configuration differs, or parsing or validation fails.
    fun read(email: String, languageTag: String, packages: List<AppBean>): CachedAppList = synchronized(lock) {
        if (email.isBlank()) return CachedAppList()
        try {
            val file = cacheFile(email, languageTag)
            if (!file.baseFile.exists()) return CachedAppList()
            val cache = file.openRead().bufferedReader().use {
                gson.fromJson(it, CachedAppList::class.java)
            }
            // Adding, removing or reordering packages changes the configuration string, so the old
            // cache is dropped.
            if (cache.configuration != configuration(packages)) return CachedAppList()
            val requested = packages.map { it.packageName }.toSet()
            // A failed require throws, and the catch below turns that into an empty list.
            require(cache.resolvedPackages.all(requested::contains))
            cache.apps.forEach {
                require(it.packageName in cache.resolvedPackages && it.displayName.isNotBlank())
            }
            // File lists are never taken over from the cache
            cache.copy(apps = cache.apps.map { it.copy(fileList = mutableListOf()) })
        } catch (error: Exception) {
            Log.w("AppListCache", "读取首页缓存失败，将重新请求", error)
            CachedAppList()
        }
    }

    suspend fun refreshIfNeeded(
        email: String,
        languageTag: String,
        packages: List<AppBean>,
        cached: CachedAppList,
        fetch: suspend () -> List<AppFetchResult>,
    ): CachedAppList? {
        // Fresh means requested today by the account that last completed a request
        fun isFresh(key: String, cache: CachedAppList): Boolean =
            cache.configuration.isNotEmpty() &&
                cache.lastRequestDate == today() &&
                preferences.getString(LAST_ACCOUNT, null) == key

        if (email.isBlank()) return null
        // The empty language tag gives one refresh slot per account, whatever the language.
        val key = cacheKey(email, "")
        val refresh = synchronized(lock) {
            // A different account replaces the slot and clears LAST_ACCOUNT, so a refresh still
            // running for the old account is discarded at the identity checks below.
            activeAccount?.takeIf { it.key == key } ?: AccountRefresh(key).also {
                val last = preferences.getString(LAST_ACCOUNT, null)
                if (last != null && last != key) preferences.edit().remove(LAST_ACCOUNT).commit()
                activeAccount = it
            }
        }
        // This fast path uses the caller's copy without taking the mutex.
        if (isFresh(key, cached)) {
            Log.i("AppListCache", "复用当天首页缓存：${cached.lastRequestDate} $languageTag")
            return null
        }

        refresh.mutex.withLock {
            // Reread under the mutex: a coroutine that held it earlier may already have saved
            // today's list.
            val rechecked = read(email, languageTag, packages)
            if (isFresh(key, rechecked)) return rechecked
            if (synchronized(lock) { activeAccount !== refresh }) return null
            Log.i("AppListCache", "开始请求首页列表：${today()} $languageTag")
            val results = fetch()
            // If every fetch failed, nothing is saved and the caller keeps what it has.
            if (results.none(AppFetchResult::success)) return null
            return synchronized(lock) {
                if (activeAccount !== refresh) return null
                val latest = read(email, languageTag, packages)
                val merged = latest.merge(results)
                // If two packages are fetched, one fails and merged has no apps, complete is
                // false, so the date is saved as an empty string and the next call fetches again.
                val complete = merged.apps.isNotEmpty() || results.all(AppFetchResult::success)
                val saved = merged.copy(
                    configuration = configuration(packages),
                    lastRequestDate = if (complete) today() else "",
                )
                // LAST_ACCOUNT is written only after a successful, complete save, and isFresh
                // depends on it.
                if (save(cacheFile(email, languageTag), saved) && complete) {
                    preferences.edit().putString(LAST_ACCOUNT, key).commit()
                    Log.i("AppListCache", "已保存首页请求日期：${saved.lastRequestDate} $languageTag")
                }
                saved
            }
        }
    }

    // Patches an app only into a file that exists and already lists that package.
    fun update(email: String, languageTag: String, app: App): Unit = synchronized(lock) {
        if (email.isBlank()) return
        try {
            val file = cacheFile(email, languageTag)
            if (!file.baseFile.exists()) return
            val cache = file.openRead().bufferedReader().use {
                gson.fromJson(it, CachedAppList::class.java)
            }
            if (cache.apps.none { it.packageName == app.packageName }) return
            save(file, cache.merge(listOf(AppFetchResult(app.packageName, app, true))))
        } catch (error: Exception) {
            Log.w("AppListCache", "更新应用缓存失败", error)
        }
    }

    // AtomicFile makes readers see either the old file or the whole new one. failWrite discards a
    // partial write.
    private fun save(file: AtomicFile, cache: CachedAppList): Boolean {
        var output: FileOutputStream? = null
        return try {
            directory.mkdirs()
            val snapshot = cache.copy(apps = cache.apps.map { it.copy(fileList = mutableListOf()) })
            val payload = gson.toJson(snapshot).toByteArray(Charsets.UTF_8)
            output = file.startWrite()
            output.write(payload)
            file.finishWrite(output)
            true
        } catch (error: Exception) {
            file.failWrite(output)
            Log.w("AppListCache", "保存首页缓存失败", error)
            false
        }
    }

    // Packages a with order 1 and b with order 2 give "a:1|b:2".
    private fun configuration(packages: List<AppBean>): String =
        packages.joinToString("|") { "${it.packageName}:${it.order}" }

    private fun cacheFile(email: String, languageTag: String): AtomicFile =
        AtomicFile(File(directory, cacheKey(email, languageTag) + ".json"))

    // Hashes "1", the trimmed lowercase email and the language tag, joined by newlines, with
    // SHA-256, giving 64 hex characters so the email never appears in a file name.
    private fun cacheKey(email: String, languageTag: String): String {
        val value = listOf("1", email.trim().lowercase(Locale.ROOT), languageTag).joinToString("\n")
        val bytes = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private class AccountRefresh(val key: String, val mutex: Mutex = Mutex())

    companion object {
        private const val LAST_ACCOUNT = "last_successful_account"
        /**
         * Lives in the companion, so every instance shares this lock and activeAccount.
         */
        private val lock = Any()
        private var activeAccount: AccountRefresh? = null
    }
}
