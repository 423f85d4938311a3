// Stands in for zlc.season.rxdownload4.utils.log of the modified RxDownload4 fork (no registry serves it).
package zlc.season.rxdownload4.utils

import android.util.Log

/** Logs this value, a throwable with its stack trace. */
fun Any.log() {
    Log.d("RxDownload", if (this is Throwable) Log.getStackTraceString(this) else toString())
}
