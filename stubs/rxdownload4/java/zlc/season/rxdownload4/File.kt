// Stands in for the top-level file(url) of the modified RxDownload4 fork (no registry serves it).
package zlc.season.rxdownload4

import java.io.File
import zlc.season.rxdownload4.manager.TaskManager
import zlc.season.rxdownload4.task.Task

/** The file the task with this URL saves to. */
fun file(url: String): File = (TaskManager.managers[url]?.task ?: Task(url)).file()

internal fun Task.file(): File = if (savePath.isEmpty()) File(saveName) else File(savePath, saveName)
