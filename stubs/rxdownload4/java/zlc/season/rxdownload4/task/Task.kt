// Stands in for zlc.season.rxdownload4.task.Task of the modified RxDownload4 fork (no registry serves it).
package zlc.season.rxdownload4.task

/**
 * One file to download: [url] is saved as [saveName] in [savePath]. A task built from a URL alone
 * names the manager of that URL.
 */
data class Task(
    val url: String,
    val taskName: String = "",
    val savePath: String = "",
    val saveName: String = url.substringAfterLast('/').substringBefore('?'),
    val packageName: String = ""
)
