/*
 * Holds mutable download counters for one package, together with a map of per-file progress.
 */
package com.app.store.entity

import com.app.store.constant.DownloadState

/**
 * Download progress of one package, summed from the progress of its files (keyed by file name).
 */
class DownLoadProgressBean(val packageName: String) {
    var allTotalSize: Long = 0
    var allDownloadSize: Long = 0
    var percentage: Int = 0
    var versionCode: Int = 0
    val fileMap: HashMap<String, FileProgressBean> = HashMap()

    fun putFileMap(name: String, fileProgress: FileProgressBean) {
        // A second put under the same file name replaces the earlier entry.
        fileMap[name] = fileProgress
    }

    class FileProgressBean {
        var totalSize: Long = 0
        var downloadSize: Long = 0
        /**
         * Each file starts in UNKnown until a caller sets its state.
         */
        var downloadState: DownloadState = DownloadState.UNKnown
    }
}
