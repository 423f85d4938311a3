/*
 * Builds the path of a version's download folder inside the app's private files directory, such as
 * files/download/<package>/12. The folder itself is not created.
 */
package com.app.store.util

import android.content.Context
import java.io.File

object PathUtil {

    /**
     * The folder that holds the downloaded files of one version of a package.
     */
    fun getAppDownloadDir(context: Context, packageName: String, versionCode: Int): File {
        return File(context.filesDir, "download/$packageName/$versionCode")
    }
}
