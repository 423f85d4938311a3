// Stands in for zlc.season.rxdownload4.manager (TaskManager and its calls) of the modified RxDownload4 fork (no registry serves it).
package zlc.season.rxdownload4.manager

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.recorder.RoomRecorder
import zlc.season.rxdownload4.task.Task

/**
 * This stub declares no methods, unlike RxDownload4's NotificationCreator, which the manager calls
 * to build and update a notification for each task.
 */
interface NotificationCreator

/** Shows no notification. */
object EmptyNotification : NotificationCreator

/**
 * Downloads one task's URL into its file on a background thread, resuming a partial file with a
 * byte range. Its status changes and subscribers live on the main thread.
 */
class TaskManager internal constructor(@Volatile internal var task: Task, private val recorder: RoomRecorder) {
    internal var status: Status = Normal()
    internal val subscribers = LinkedHashMap<Any, (Status) -> Unit>()

    /** Each start, stop and delete begins a new generation; a worker of an older one writes and reports nothing more. */
    private val generation = AtomicInteger()
    private val lock = Any()
    @Volatile private var connection: HttpURLConnection? = null
    @Volatile private var downloaded = 0L
    @Volatile private var total = 0L

    private fun progress() = Progress(downloaded, total)

    internal fun startDownload() {
        if (status is Started || status is Downloading) return
        val file = task.file()
        if (status is Completed && file.exists()) return
        val gen = synchronized(lock) { generation.incrementAndGet() }
        downloaded = if (file.exists()) file.length() else 0L
        emit(Started(progress()), gen)
        thread(name = "download ${task.saveName}") {
            try {
                download(gen, file)
            } catch (e: Exception) {
                emit(Failed(progress(), e), gen)
            } finally {
                connection = null
            }
        }
    }

    private fun download(gen: Int, file: java.io.File) {
        var offset = synchronized(lock) {
            if (generation.get() != gen) return
            file.parentFile?.mkdirs()
            if (file.exists()) file.length() else 0L
        }
        var conn = open(offset)
        if (conn.responseCode == 416) {
            // The partial file is as long as the served one or longer: download it again.
            conn.disconnect()
            offset = 0
            conn = open(0)
        }
        val code = conn.responseCode
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            throw IOException("HTTP $code for ${task.url}")
        }
        if (code == HttpURLConnection.HTTP_OK) offset = 0
        val length = conn.contentLengthLong
        conn.inputStream.use { input ->
            // Written at the offset the request asked for, so the file never holds a byte twice.
            val out = synchronized(lock) {
                if (generation.get() != gen) return
                total = if (length >= 0) offset + length else 0L
                downloaded = offset
                RandomAccessFile(file, "rw").apply { setLength(offset); seek(offset) }
            }
            out.use {
                val buffer = ByteArray(64 * 1024)
                var reported = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    synchronized(lock) {
                        if (generation.get() != gen) return
                        out.write(buffer, 0, read)
                        downloaded += read
                    }
                    val now = System.nanoTime() / 1_000_000
                    if (now - reported >= 100) {
                        reported = now
                        emit(Downloading(progress()), gen)
                    }
                }
            }
        }
        if (total > 0 && downloaded != total) throw IOException("Connection closed at $downloaded of $total bytes")
        total = downloaded
        emit(Completed(progress()), gen)
    }

    private fun open(offset: Long): HttpURLConnection {
        val conn = URL(task.url).openConnection() as HttpURLConnection
        conn.connectTimeout = 15_000
        conn.readTimeout = 30_000
        if (offset > 0) conn.setRequestProperty("Range", "bytes=$offset-")
        connection = conn
        return conn
    }

    internal fun stopDownload() {
        if (status !is Started && status !is Downloading) return
        synchronized(lock) { generation.incrementAndGet() }
        connection?.disconnect()
        apply(Paused(progress()))
    }

    internal fun deleteDownload() {
        synchronized(lock) {
            generation.incrementAndGet()
            task.file().delete()
        }
        connection?.disconnect()
        downloaded = 0
        total = 0
        apply(Deleted(progress()))
    }

    /** Applies a status on the main thread, unless a newer generation has begun by then. */
    private fun emit(status: Status, gen: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            apply(status)
        } else {
            Handler(Looper.getMainLooper()).post {
                if (generation.get() == gen) apply(status)
            }
        }
    }

    private fun apply(status: Status) {
        this.status = status
        recorder.update(task, status)
        subscribers.values.toList().forEach { it(status) }
    }

    companion object {
        /** One manager per URL. */
        internal val managers = ConcurrentHashMap<String, TaskManager>()
    }
}

/** The manager of this task's URL; a task that names its file becomes the manager's task. */
fun Task.manager(notificationCreator: NotificationCreator, recorder: RoomRecorder): TaskManager =
    synchronized(TaskManager.managers) {
        // The notificationCreator argument is ignored here, so no download notification ever
        // appears.
        val manager = TaskManager.managers.getOrPut(url) { TaskManager(this, recorder) }
        if (savePath.isNotEmpty()) manager.task = this
        manager
    }

/** Starts or resumes the download; a completed file whose file exists is kept. */
fun TaskManager.start() = startDownload()

/** Stops a running download and keeps the partial file. */
fun TaskManager.stop() = stopDownload()

/** Stops the download and deletes its file. */
fun TaskManager.delete() = deleteDownload()

/** Calls [function] with every status from now on, first with the current one unless nothing has happened yet. */
fun TaskManager.subscribe(function: (Status) -> Unit): Any {
    val tag = Any()
    subscribers[tag] = function
    if (status !is Normal) function(status)
    return tag
}

fun TaskManager.dispose(tag: Any) {
    subscribers.remove(tag)
}

fun currentStatus(manager: TaskManager): Status = manager.status
