/*
 * Bridges the rxdownload4 library to the app. It builds the task manager for a download URL and
 * maps the library's status classes onto the app's DownloadState.
 */
package com.app.store.util

import com.app.store.constant.DownloadState
import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.Deleted
import zlc.season.rxdownload4.manager.Downloading
import zlc.season.rxdownload4.manager.EmptyNotification
import zlc.season.rxdownload4.manager.Failed
import zlc.season.rxdownload4.manager.Normal
import zlc.season.rxdownload4.manager.Paused
import zlc.season.rxdownload4.manager.Pending
import zlc.season.rxdownload4.manager.Started
import zlc.season.rxdownload4.manager.Status
import zlc.season.rxdownload4.manager.TaskManager
import zlc.season.rxdownload4.manager.manager
import zlc.season.rxdownload4.recorder.RoomRecorder
import zlc.season.rxdownload4.task.Task

/**
 * The task manager of the download at this URL (the same one the download was started with).
 */
fun String.createTaskManager(): TaskManager {
    // The task comes from the URL alone, so every call for one URL reaches the same download.
    // EmptyNotification means no system notification is built.
    return Task(this).manager(
        notificationCreator = EmptyNotification,
        recorder = RoomRecorder()
    )
}

fun Status.getStatus(): DownloadState {
    // The when has no else, which compiles only because Status is sealed. A new library status
    // would make this line fail to build until it is mapped.
    return when (this) {
        is Normal -> DownloadState.Normal
        is Pending -> DownloadState.Pending
        is Started -> DownloadState.Started
        is Downloading -> DownloadState.Downloading
        is Paused -> DownloadState.Paused
        is Completed -> DownloadState.Completed
        is Failed -> DownloadState.Failed
        is Deleted -> DownloadState.Deleted
    }
}
