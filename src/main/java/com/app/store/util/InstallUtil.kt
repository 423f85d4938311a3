/*
 * Streams a set of split APKs into one PackageInstaller session and commits it. Two listeners are
 * registered before the commit. The first is a broadcast receiver on a per-call action that the
 * commit's PendingIntent targets. The second is a session callback that reports the result.
 * Whichever path ends the install unregisters both listeners and posts the outcome on the main
 * thread: onFinished after a commit, or the catch block after an early exception.
 */
package com.app.store.util

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.app.store.constant.InstallState
import com.app.store.manager.StatusNotificationsManager
import java.io.File

private const val TAG = "InstallUtil"

/**
 * Installs the split APKs at [paths] in one PackageInstaller session and reports the outcome of
 * the START the caller announced, SUCCESS or FAILURE, through StatusNotificationsManager on the
 * main thread. The session's status receiver only opens the system's confirmation screen when
 * the user has to approve the install.
 */
fun installStrApk(paths: List<String>, context: Context, packageName: String, appLabel: String) {
    val appContext = context.applicationContext
    val mainHandler = Handler(Looper.getMainLooper())
    val packageInstaller = appContext.packageManager.packageInstaller
    val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
    params.setAppPackageName(packageName)
    params.setAppLabel(appLabel)
    // The nanoTime suffix gives each call its own action, so concurrent installs never deliver to
    // each other's receivers.
    val action = "${appContext.packageName}.INSTALL_STATUS.${System.nanoTime()}"
    // This receiver only opens the confirmation screen. The final result always comes from the
    // session callback.
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, 0) == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                @Suppress("DEPRECATION")
                val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return
                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
    // This stays -1 until createSession returns. The catch block relies on that value to know
    // whether a session exists to abandon.
    var sessionId = -1
    val callback = object : PackageInstaller.SessionCallback() {
        override fun onCreated(sessionId: Int) {}
        override fun onBadgingChanged(sessionId: Int) {}
        override fun onActiveChanged(sessionId: Int, active: Boolean) {}
        override fun onProgressChanged(sessionId: Int, progress: Float) {}
        override fun onFinished(finishedId: Int, success: Boolean) {
            // The callback is told about every session of this installer, so events for other
            // sessions are ignored.
            if (finishedId != sessionId) return
            // Both listeners are released only once, when this session finishes.
            packageInstaller.unregisterSessionCallback(this)
            appContext.unregisterReceiver(receiver)
            Log.e(TAG, "install finished $packageName success=$success")
            StatusNotificationsManager.getInstance().NotificationsInstallStatus(
                packageName, if (success) InstallState.SUCCESS else InstallState.FAILURE
            )
        }
    }
    // A PendingIntent broadcast is sent as this app, so a non-exported receiver still gets it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        appContext.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
    } else {
        appContext.registerReceiver(receiver, IntentFilter(action))
    }
    try {
        sessionId = packageInstaller.createSession(params)
        packageInstaller.registerSessionCallback(callback, mainHandler)
        packageInstaller.openSession(sessionId).use { session ->
            paths.forEach { path ->
                val file = File(path)
                // Each split is written under its file name with its exact length declared. Two
                // paths with the same file name would collide.
                session.openWrite(file.name, 0, file.length()).use { output ->
                    file.inputStream().use { it.copyTo(output) }
                    // fsync flushes the bytes to storage before the session is committed.
                    session.fsync(output)
                }
            }
            // From S the intent must be mutable, because the installer fills in the status extras.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            // The request code is the session id, which keeps one session's PendingIntent apart
            // from another's. FLAG_UPDATE_CURRENT replaces any leftover extras.
            val pendingIntent = PendingIntent.getBroadcast(
                appContext, sessionId, Intent(action).setPackage(appContext.packageName),
                flags or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Closing the session after commit, at the end of use, does not cancel the install.
            session.commit(pendingIntent.intentSender)
        }
    } catch (e: Exception) {
        Log.e(TAG, "install failed $packageName", e)
        packageInstaller.unregisterSessionCallback(callback)
        // A session is abandoned only if it was created. An exception thrown by createSession
        // leaves nothing to abandon.
        if (sessionId != -1) packageInstaller.abandonSession(sessionId)
        // The failure is posted to the main thread so it reaches listeners on the same thread as a
        // finished install.
        mainHandler.post {
            appContext.unregisterReceiver(receiver)
            StatusNotificationsManager.getInstance().NotificationsInstallStatus(packageName, InstallState.FAILURE)
        }
    }
}
