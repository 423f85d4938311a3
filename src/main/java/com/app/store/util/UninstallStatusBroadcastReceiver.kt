/*
 * Reports a package removal to StatusNotificationsManager as a completed uninstall.
 */
package com.app.store.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.store.constant.InstallState
import com.app.store.manager.StatusNotificationsManager

/**
 * Turns a package-removed broadcast into a successful uninstall status; the removal that comes
 * before an update of the same package is not one.
 */
class UninstallStatusBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // EXTRA_REPLACING is true when the removal is the first half of an update.
        if (intent.action != Intent.ACTION_PACKAGE_REMOVED || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
        // The data is a package: URI, so "package:com.example" yields "com.example".
        val packageName = intent.data?.schemeSpecificPart ?: return
        StatusNotificationsManager.getInstance().NotificationsUnInstallStatus(packageName, InstallState.SUCCESS)
    }
}
