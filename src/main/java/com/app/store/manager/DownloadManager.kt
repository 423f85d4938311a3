/*
 * Process-wide holder for a bound DownloadService and the device AccountManager. init starts and
 * binds the service; when the binding connects, the service is stored, listeners queued earlier
 * through setServiceInitListener are attached and the queue is emptied. Until init runs, isLogin
 * returns false, and getDownloadService throws until the connection arrives or after closeService.
 */
package com.app.store.manager

import android.accounts.AccountManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import com.app.store.service.DownloadService

import java.util.ArrayList

object DownloadManager {
    private val TAG = "DownloadManager"
    private var downloadService: DownloadService? = null
    private var accountManager: AccountManager? = null
    /**
     * Set true only in onServiceConnected and false in closeService; decides whether a listener is
     * attached now or queued.
     */
    private var initService = false
    private val initListeners = ArrayList<DownloadService.OnDownloadListener>()

    fun init(context: Context) {
        val intent = Intent(context, DownloadService::class.java)
        // Starting the service before binding keeps it running even after every client unbinds.
        context.startService(intent)
        context.bindService(intent,serviceConnection,Context.BIND_AUTO_CREATE)
        accountManager = AccountManager.get(context)
    }

    fun isLogin():Boolean{
        // Before init accountManager is null, so the safe call gives null and the result is false.
        val accounts = accountManager?.getAccountsByType("com.google")
        return !accounts.isNullOrEmpty()
    }

    fun isServiceInit():Boolean{
        return initService
    }

    fun getDownloadService():DownloadService{
        // Throws NullPointerException before the service connects or after closeService; check
        // isServiceInit first.
        return downloadService!!
    }

    fun closeService(){
        downloadService = null
        initService = false
    }

    fun setServiceInitListener(listener: DownloadService.OnDownloadListener){
        synchronized(this::class.java) {
            // Shares the lock with onServiceConnected, so a listener cannot be queued after the
            // flush and then never attached.
            if (initService) {
                downloadService!!.addDownloadListener(listener)
            } else {
                initListeners.add(listener)
            }
        }
    }

    private val serviceConnection = object : ServiceConnection{

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val downloadBinder: DownloadService.DownloadBinder = service as DownloadService.DownloadBinder
            // Flush queued listeners once the service is available, then empty the queue, under
            // the lock that setServiceInitListener queues them with.
            synchronized(this@DownloadManager::class.java) {
                downloadService = downloadBinder.getDownloadService()
                initService = true
                Log.e(TAG, "serviceConnection ${downloadBinder.getDownloadService()}")
                initListeners.forEach {
                    downloadService!!.addDownloadListener(it)
                }
                initListeners.clear()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.e(TAG, "onServiceDisconnected $name" )
        }
    }
}
