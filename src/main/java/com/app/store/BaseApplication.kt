/*
 * Runs process-wide setup at startup: loads a bundled asset's text into
 * HttpParam.certificateContent, installs a global RxJava error handler, wires AutoSize to a
 * WindowResizeRefresh, then initialises DownloadManager.
 */
package com.app.store

import android.app.Application
import com.app.store.manager.DownloadManager
import com.app.store.util.WindowResizeRefresh
import com.aurora.gplayapi.network.HttpParam
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import me.jessyan.autosize.AutoSizeConfig
import zlc.season.rxdownload4.utils.log
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class BaseApplication: Application() {
    override fun onCreate() {
        super.onCreate()
        assets.open("_.google.com").let {
            HttpParam.certificateContent = convertStreamToString(it)
        }
        // UndeliverableException is ignored and other errors are only logged, so errors reaching
        // this handler do not crash the app.
        RxJavaPlugins.setErrorHandler {
            if (it is UndeliverableException) {
                return@setErrorHandler
            }
            it.log()
        }
        initAutoSize()
        DownloadManager.init(this)
    }
    private fun initAutoSize() {
        // One WindowResizeRefresh serves as both AutoSize's adapt listener and the activity
        // lifecycle callbacks.
        WindowResizeRefresh().run {
            AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setOnAdaptListener(this)
            registerActivityLifecycleCallbacks(this)
        }
    }
    fun convertStreamToString(inputStream: InputStream): String {
        val reader = BufferedReader(InputStreamReader(inputStream))
        val sb = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            sb.append(line).append("\n")
        }
        reader.close()

        return sb.toString()
    }
}
