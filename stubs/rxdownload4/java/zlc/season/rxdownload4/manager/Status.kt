// Stands in for the statuses of zlc.season.rxdownload4.manager in the modified RxDownload4 fork (no registry serves it).
package zlc.season.rxdownload4.manager

/** Bytes saved so far and the file's full size (0 while unknown). */
class Progress(val downloadSize: Long = 0, val totalSize: Long = 0)

sealed class Status(val progress: Progress)

/** Nothing started yet. */
class Normal(progress: Progress = Progress()) : Status(progress)
class Pending(progress: Progress = Progress()) : Status(progress)
class Started(progress: Progress = Progress()) : Status(progress)
class Downloading(progress: Progress = Progress()) : Status(progress)
class Paused(progress: Progress = Progress()) : Status(progress)
class Completed(progress: Progress = Progress()) : Status(progress)
class Failed(progress: Progress = Progress(), val throwable: Throwable) : Status(progress)
class Deleted(progress: Progress = Progress()) : Status(progress)
