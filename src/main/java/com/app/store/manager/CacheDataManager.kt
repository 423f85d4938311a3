/*
 * Keeps process-wide state in one shared instance: the signed-in AuthData and the last locale and
 * night mode seen. The change checks compare against and overwrite these on every call.
 */
package com.app.store.manager

import android.content.res.Configuration
import com.aurora.gplayapi.data.models.AuthData
import java.util.Locale

/**
 * Holds the signed-in account and the last seen locale and night mode.
 */
class CacheDataManager {
    var authData: AuthData? = null
    private var locale: Locale? = null
    private var uiMode: Int? = null

    /**
     * Stores the configuration's locale; true only when one was stored before and it differs.
     */
    fun isChangeLocaleAndUpdate(config: Configuration): Boolean {
        val newLocale = if (config.locales.isEmpty) null else config.locales[0]
        // The first call only records. For example, en-US then fr-FR returns false, then true. An
        // empty locale list stores null, so the next call returns false again.
        val changed = locale != null && locale != newLocale
        locale = newLocale
        return changed
    }

    /**
     * Stores the configuration's night-mode bits; true only when some were stored before and they differ.
     */
    fun isChangeUIModeAndUpdate(config: Configuration): Boolean {
        // Masking drops the UI type bits, so only a switch between day and night counts as a
        // change.
        val newMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val changed = uiMode != null && uiMode != newMode
        uiMode = newMode
        return changed
    }

    companion object {
        /**
         * Lets Java read instance as a static field as well as through getInstance.
         */
        @JvmField
        val instance = CacheDataManager()

        fun getInstance() = instance
    }
}
