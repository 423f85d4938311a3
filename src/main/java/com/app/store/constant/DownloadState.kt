/*
 * Names the states a download can be in, from pending to deleted.
 */
package com.app.store.constant

enum class DownloadState{
    UNKnown,
    Normal,
    Pending,
    Started,
    Downloading,
    Paused,
    Completed,
    Failed,
    Deleted
}
