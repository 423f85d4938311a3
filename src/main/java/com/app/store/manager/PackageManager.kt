/*
 * Finds which package installed an app, via getInstallSourceInfo on Android R and above, else the
 * deprecated getInstallerPackageName.
 */
package com.app.store.manager

import android.content.pm.PackageManager
import com.app.store.constant.isRAndAbove

@Suppress("DEPRECATION")
@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getInstallerPackageNameCompat(packageName: String): String? = when {
    isRAndAbove() -> getInstallSourceInfo(packageName).installingPackageName
    else -> getInstallerPackageName(packageName)
}
