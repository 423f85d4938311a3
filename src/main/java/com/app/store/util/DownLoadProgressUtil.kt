/*
 * Turns a package's per-file byte counts into one progress snapshot. It writes the totals back
 * into the bean it was given.
 */
package com.app.store.util

import com.app.store.entity.DownLoadProgressBean

object DownLoadProgressUtil {

    /**
     * Sums the downloaded bytes of the package's files and turns them into a percentage of the
     * package's total size. The result is a new bean, so later file updates do not change it.
     */
    fun getDownLoadProgress(process: DownLoadProgressBean): DownLoadProgressBean {
        // An empty fileMap sums to 0.
        val downloadSize = process.fileMap.values.fold(0L) { size, file -> size + file.downloadSize }
        process.allDownloadSize = downloadSize
        // A zero total gives 0 instead of dividing by zero. For example, 512 of 2048 bytes gives
        // 25, and counts above the total are held at 100.
        process.percentage = if (process.allTotalSize > 0) {
            (downloadSize * 100 / process.allTotalSize).toInt().coerceIn(0, 100)
        } else 0
        return DownLoadProgressBean(process.packageName).also {
            it.allTotalSize = process.allTotalSize
            it.allDownloadSize = process.allDownloadSize
            it.percentage = process.percentage
            it.versionCode = process.versionCode
        }
    }
}
