// Stands in for zlc.season.rxdownload4.recorder.RoomRecorder of the modified RxDownload4 fork (no registry serves it).
package zlc.season.rxdownload4.recorder

import java.util.concurrent.ConcurrentHashMap
import zlc.season.rxdownload4.manager.Status
import zlc.season.rxdownload4.task.Task

/** Records the last status of each task, by URL, for as long as the process lives. */
class RoomRecorder {
    fun update(task: Task, status: Status) {
        records[task.url] = status
    }

    companion object {
        /**
         * Memory only, unlike RxDownload4's RoomRecorder, which stores its records in a Room
         * database.
         */
        private val records = ConcurrentHashMap<String, Status>()
    }
}
