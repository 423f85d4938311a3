/*
 * Thin PackageManager helpers that check whether a package is installed and open it.
 */
package com.app.store.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object PackageUtil {

    fun isInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Flags 0 request only the basic info. The call itself is the test, because an unknown
            // package throws.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Starts the package's launcher activity (the TV launcher one when it has no phone one).
     */
    fun launchAPP(context: Context, packageName: String) {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(packageName)
            ?: packageManager.getLeanbackLaunchIntentForPackage(packageName)
            ?: return
        // NEW_TASK is needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
