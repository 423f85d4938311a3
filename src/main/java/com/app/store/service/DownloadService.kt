/*
 * Resolves, downloads and tracks app files for the signed-in Google account, and reports download
 * state, progress and install events to registered OnDownloadListener objects. startDownloadApk
 * starts a lazy coroutine that fetches fresh app details and purchase file URLs. initDownload then
 * builds one Task per file, and downTask starts an rxdownload4 TaskManager for each task and
 * subscribes to its status. Per-package state lives in maps keyed by package name: requests, task
 * managers, states, percentages and finished files. Progress percentages pass through a shared
 * flow into a Room-backed DownloadData table on Dispatchers.IO, and install and uninstall
 * callbacks clear those entries again.
 */
package com.app.store.service

import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.app.store.constant.DownloadState
import com.app.store.constant.InstallState
import com.app.store.dao.DatabaseProvider
import com.app.store.dao.DownloadData
import com.app.store.entity.DownLoadProgressBean
import com.app.store.entity.DownLoadUrlInfo
import com.app.store.manager.CacheDataManager
import com.app.store.manager.StatusNotificationsManager
import com.app.store.ui.list.AppListCache
import com.app.store.util.CertUtil
import com.app.store.util.DownLoadProgressUtil
import com.app.store.util.PathUtil
import com.app.store.util.SHA256Util
import com.app.store.util.UninstallStatusBroadcastReceiver
import com.app.store.util.createTaskManager
import com.app.store.util.getStatus
import com.aurora.gplayapi.data.models.App
import com.aurora.gplayapi.helpers.AppDetailsHelper
import com.aurora.gplayapi.helpers.PurchaseHelper
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.Deleted
import zlc.season.rxdownload4.manager.EmptyNotification
import zlc.season.rxdownload4.manager.Failed
import zlc.season.rxdownload4.manager.Paused
import zlc.season.rxdownload4.manager.Started
import zlc.season.rxdownload4.manager.TaskManager
import zlc.season.rxdownload4.manager.currentStatus
import zlc.season.rxdownload4.manager.delete
import zlc.season.rxdownload4.manager.dispose
import zlc.season.rxdownload4.manager.manager
import zlc.season.rxdownload4.manager.start
import zlc.season.rxdownload4.manager.stop
import zlc.season.rxdownload4.manager.subscribe
import zlc.season.rxdownload4.recorder.RoomRecorder
import zlc.season.rxdownload4.task.Task

/**
 * Service that downloads app files and tracks their download and install state.
 */
class DownloadService : Service() {

    /**
     * Every listener here receives state, progress and install callbacks. setDownloadState and
     * setDownloadProcess walk the list inside coroutines on the main dispatcher, while
     * setInstallState and jumpInstallApp call it on the caller's thread.
     */
    private val downloadListener: ArrayList<OnDownloadListener> = ArrayList()
    /**
     * Holds the TaskManagers of a package's current download. downTask subscriptions compare this
     * list by identity, so callbacks from an older download of the same package are ignored once a
     * new list replaces it.
     */
    internal val downloadTaskList: HashMap<String,List<TaskManager>> = HashMap()
    /**
     * Filled only in downTask, once every file of the package exists, reports Completed and
     * matches its SHA-256. getDownloadFiles returns it.
     */
    internal val downloadSuccessFiles: HashMap<String,MutableList<File>> = HashMap()
    /**
     * Keeps the tag returned by subscribe for each manager, so the subscription can be disposed
     * before the manager is stopped or deleted.
     */
    internal val taskAndTags: HashMap<TaskManager, Any> = HashMap()
    /**
     * Holds the last state per package, written by setDownloadState and getDownloadProgress. A
     * missing entry reads as Normal.
     */
    private val downloadState: HashMap<String, DownloadState> = HashMap()
    /**
     * Holds the last percentage sent to listeners. setDownloadProcess uses it to drop repeated
     * values, and a missing entry reads as 0.
     */
    internal val downloadProcess: HashMap<String,Int> = HashMap()
    internal val TAG = DownloadService::class.java.simpleName
    private var receiver: UninstallStatusBroadcastReceiver = UninstallStatusBroadcastReceiver()
    /**
     * These keys are returned when the callbacks are registered. onDestroy passes them back to
     * remove the same callbacks.
     */
    private var installStatusCallBackKey = ""
    private var unInstallStatusCallBackKey = ""

    /**
     * Contains packages that reported InstallState.START and have not yet had another install
     * state or a deletePackageInfo call.
     */
    private var installApps:ArrayList<String> = ArrayList()

    /**
     * Caches app info for the account in appDataAccount. Entries are stored with categories and
     * files emptied, so getAppInfo never returns a file list. checkAppAccount clears the cache
     * when the device account changes.
     */
    private val appData:ConcurrentHashMap<String, DownLoadUrlInfo> = ConcurrentHashMap()
    /**
     * Starts empty, so the first checkAppAccount call made while a Google account exists clears
     * appData and records that account.
     */
    private var appDataAccount: String = ""

    /**
     * Set only after a file list has been fetched. Its presence makes getDownloadProgress use the
     * in-memory percentage, and its versionCode gates which progress updates setDownloadProcess
     * accepts.
     */
    internal val downloadApps: ConcurrentHashMap<String, App> = ConcurrentHashMap()
    /**
     * Maps a package to its in-flight resolve job and the account that started it. The entry lives
     * from startDownloadApk until that job ends. While it exists, downTask subscriptions ignore
     * status for the package.
     */
    internal val downloadRequests: HashMap<String, DownloadRequest> = HashMap()
    /**
     * SupervisorJob keeps one failing child from cancelling the others. Dispatchers.Main means
     * launches without an explicit dispatcher run on the main thread.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Mirrors DownloadData rows in memory, so the collector and insertOrUpdate can skip database
     * reads and unchanged writes.
     */
    internal val downloadDatas: ConcurrentHashMap<String, DownloadData> = ConcurrentHashMap()

    /**
     * The database is initialised before the collector is launched because the collector reads
     * DatabaseProvider.database for every value.
     */
    override fun onCreate() {
        super.onCreate()
        initUninstallStatusReceiver()
        DatabaseProvider.init(this)
        initSynchronousDownloadListener()
    }

    /**
     * With no replay and no extra buffer, emit suspends until the collector takes the value, and a
     * value emitted with no collector is dropped.
     */
    private val downloadProcessSynchronous = MutableSharedFlow<DownLoadProgressBean>()
    /**
     * For each progress bean, the collector finds the row in memory or in the database. A row with
     * another versionCode is deleted and replaced. For example, a row for version 10 at 40%
     * meeting a bean for version 11 at 5% becomes a new row for version 11 at 5%. An existing row
     * gets its size and percentage updated in memory, but only the percentage is passed to
     * updateData.
     */
    private fun initSynchronousDownloadListener(){
        serviceScope.launch(Dispatchers.IO) {
            downloadProcessSynchronous.collect {
                val downloadDataDao = DatabaseProvider.database.downloadData()
                var downloadData = if (downloadDatas.containsKey(it.packageName)){
                   downloadDatas[it.packageName]
                }else{
                    downloadDataDao.getDownloadData(it.packageName)
                }
                if (downloadData!=null && downloadData.versionCode != it.versionCode){
                    downloadDataDao.delete(downloadData)
                    downloadData = null
                }
                if (downloadData == null){
                    downloadData = DownloadData(it.packageName,it.percentage,it.allDownloadSize,it.allTotalSize,it.versionCode)
                    Log.e(TAG, "install data ==> $downloadData")
                    downloadDataDao.insert(downloadData)
                }else{
                    downloadData.downloadSize = it.allDownloadSize
                    downloadData.process = it.percentage

                    Log.e(TAG, "update data ==> $downloadData")
                    downloadDataDao.updateData(downloadData.packageName,downloadData.process)
                }
                downloadDatas[it.packageName] = downloadData

            }
        }
    }

    /**
     * 初始化卸载机状态广播监听
     */
    private fun initUninstallStatusReceiver() {
        // Package-removed broadcasts carry a package: URI, so the filter matches them only with
        // the "package" data scheme added.
        val filter = IntentFilter(Intent.ACTION_PACKAGE_REMOVED)
        filter.addDataScheme("package")
        receiver = UninstallStatusBroadcastReceiver()
        registerReceiver(receiver, filter)
        // START marks the package as installing. Any other install state wipes the package's
        // download data, both in memory and in the database, before listeners hear of it with
        // isUninstall false.
        installStatusCallBackKey =
            StatusNotificationsManager.getInstance().addInstallCallBack { packNameCallBack, installState ->
                if (installState == InstallState.START){
                    installApps.add(packNameCallBack)
                }else{
                    deletePackageInfo(packNameCallBack)
                }
                setInstallState(packNameCallBack, installState,false)
            }
        // An uninstall state is forwarded with isUninstall true, and the stored progress row is
        // deleted on IO. The in-memory maps are left as they are.
        unInstallStatusCallBackKey = StatusNotificationsManager.getInstance()
            .addUnInstallCallBack { packNameCallbak, installState ->  //此为监听的初始卸载的状态
                this.setInstallState(packNameCallbak, installState,true)
                serviceScope.launch(Dispatchers.IO) {
                    val downloadDataDao = DatabaseProvider.database.downloadData()
                    downloadDataDao.deleteForPackage(packNameCallbak)
                }
            }
    }

    /**
     * 设置app状态
     */
    private fun setInstallState(packageName: String,installState: InstallState,isUninstall: Boolean){
        // Listeners are called directly on the callback's thread here, unlike setDownloadState,
        // which goes through serviceScope.
        Log.e(TAG,"setInstallState installState$installState,packName = $packageName unInstall:$isUninstall")
        for (observer in downloadListener) {
            observer.onAppInstallState(packageName,installState,isUninstall)
        }
    }

    /**
     * Returns true only between a START install callback and the next install callback or
     * deletePackageInfo call for the same package.
     */
    fun appIsInstall(packageName: String): Boolean{
        return installApps.contains(packageName)
    }

    /**
     * Synchronized on the service instance. The account defaults to the cached auth email, and
     * nothing is stored unless checkAppAccount accepts it. Each stored entry has its categories
     * and files emptied.
     */
    @Synchronized
    fun setAppInfo(data: List<DownLoadUrlInfo>, accountEmail: String = CacheDataManager.getInstance().authData?.email ?: "") {
        if (!checkAppAccount(accountEmail)) return
        data.forEach {
            val app = it.app.copy(categories = ArrayList())
            appData[it.app.packageName] = it.copy(app = app, files = emptyList())
        }
    }

    /**
     * Caches a single entry under the same account rule. startDownloadApk calls it with the
     * request's email after the files are resolved.
     */
    @Synchronized
    fun addAppInfo(data: DownLoadUrlInfo, accountEmail: String = CacheDataManager.getInstance().authData?.email ?: "") {
        if (!checkAppAccount(accountEmail)) return
        val app = data.app.copy(categories = ArrayList())
        appData[data.app.packageName] = data.copy(app = app, files = emptyList())
    }

    /**
     * Returns a cached entry only when its languageTag equals the requested one. For example, an
     * entry stored with "en-US" gives null for "de-DE", and a wrong or blank account also gives
     * null.
     */
    @Synchronized
    fun getAppInfo(packageName: String, languageTag: String, accountEmail: String = CacheDataManager.getInstance().authData?.email ?: ""): DownLoadUrlInfo? {
        if (!checkAppAccount(accountEmail)) return null
        val downloadUrlInfo = appData[packageName]
        return if (downloadUrlInfo?.languageTag == languageTag) downloadUrlInfo else null
    }

    /**
     * First detects a device account change by comparing appDataAccount with the first Google
     * account, ignoring case. On a change it clears appData, records the new account, and queues a
     * sweep that cancels and fails every request started by another account. It then returns true
     * only if accountEmail is non-blank and equals both the device account and the cached auth
     * email. For example, if the cache belongs to "a@x" and the device now has "b@x", the "a@x"
     * requests fail, and a call with "b@x" passes when the auth email is "B@x".
     */
    private fun checkAppAccount(accountEmail: String): Boolean {
        val currentAccount = currentAccount()
        if (!appDataAccount.equals(currentAccount,true)){
            appData.clear()
            appDataAccount = currentAccount
            // The sweep runs later on main and reads the account again. filterValues builds a new
            // map, so removing entries from downloadRequests inside forEach does not disturb the
            // iteration.
            serviceScope.launch {
                val account = currentAccount()
                downloadRequests.filterValues { !it.accountEmail.equals(account,true) }.keys.forEach {
                    downloadRequests.remove(it)?.job?.cancel()
                    setDownloadState(it, DownloadState.Failed)
                }
            }
        }
        if (accountEmail.isBlank()) return false
        return accountEmail.equals(currentAccount,true) && accountEmail.equals(CacheDataManager.getInstance().authData?.email, true)
    }

    /**
     * Returns the empty string when no account of type "com.google" exists, so any non-blank email
     * then fails checkAppAccount.
     */
    internal fun currentAccount(): String {
        return AccountManager.get(this)
            .getAccountsByType("com.google")
            .firstOrNull()
            ?.name
            ?: ""
    }

    /**
     * The binder hands out this service instance itself, which gives direct access to clients in
     * the same process.
     */
    override fun onBind(intent: Intent?): IBinder {
        return DownloadBinder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    fun addDownloadListener(onDownloadListener: OnDownloadListener) {
        downloadListener.add(onDownloadListener)
    }

    fun removeDownloadListener(onDownloadListener: OnDownloadListener) {
        downloadListener.remove(onDownloadListener)
    }

    /**
     * Packages cleared by deletePackageInfo read as Normal again, because their entry is removed.
     */
    fun getDownloadState(packageName: String): DownloadState{
        return downloadState[packageName]?:DownloadState.Normal
    }

    fun getDownloadProcess(packageName: String): Int{
        return downloadProcess[packageName]?:0
    }

    /**
     * 删除app相关信息
     */
    fun deletePackageInfo(packageName: String){
        // The pending resolve job is cancelled first, so it does not go on to build new tasks for
        // a package being removed.
        Log.e(TAG,"deletePackageInfo $packageName ${downloadSuccessFiles[packageName].toString()}")
        installApps.remove(packageName)
        downloadRequests.remove(packageName)?.job?.cancel()
        downloadApps.remove(packageName)
        downloadState.remove(packageName)
        downloadProcess.remove(packageName)
        downloadDatas.remove(packageName)
        // Each subscription is disposed before delete(), so no more status for the manager reaches
        // the listeners. stopDownloadApk and onDestroy use stop() instead of delete().
        downloadTaskList.remove(packageName)?.forEach {
            val tag = taskAndTags.remove(it)
            if (tag != null) {
                it.dispose(tag)
            }
            it.delete()
        }
        // The row deletion runs on IO without waiting. downloadSuccessFiles is removed last
        // because the log line above reads it.
        serviceScope.launch(Dispatchers.IO) {
            val downloadDataDao = DatabaseProvider.database.downloadData()
            downloadDataDao.deleteForPackage(packageName)
        }
        downloadSuccessFiles.remove(packageName)
    }

    /**
     * Stays null until downTask has verified every file of the current download, and returns the
     * stored list itself.
     */
    fun getDownloadFiles(packageName: String): MutableList<File>?{
        return downloadSuccessFiles[packageName]
    }

    /**
     * The managers and their subscriptions stay in downloadTaskList, so they can report Paused.
     * Paused is set even when no task existed yet and only a resolve job was cancelled.
     */
    fun stopDownloadApk(packageName: String) {
        downloadRequests.remove(packageName)?.job?.cancel()
        downloadTaskList[packageName]?.forEach {
            it.stop()
        }
        setDownloadState(packageName, DownloadState.Paused)
    }

    /**
     * The scope is cancelled first, so queued launches never run. Each subscription is disposed
     * before stop(), so stopping produces no callbacks. After that, the database is closed, the
     * callbacks are removed by their saved keys and the receiver is unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
        downloadRequests.clear()
        downloadTaskList.forEach { (_, value) ->
            value.forEach {
                val tag = taskAndTags.remove(it)
                if (tag != null) {
                    it.dispose(tag)
                }
                it.stop()
            }
        }
        downloadTaskList.clear()
        DatabaseProvider.database.close()

        downloadListener.clear()

        StatusNotificationsManager.getInstance().removeInstallCallBack(installStatusCallBackKey)
        StatusNotificationsManager.getInstance().removeUnInstallCallBack(unInstallStatusCallBackKey)
        unregisterReceiver(receiver)
    }

    /**
     * Class used for the client Binder to access [DownloadService] instance
     */
    inner class DownloadBinder : Binder() {
        /**
         * Returns the outer service instance rather than a copy or a proxy.
         */
        fun getDownloadService(): DownloadService = this@DownloadService
    }

    /**
     * Interface used by [DownloadService] to tell the UI (via [DownloadBinder]) that the download
     * or install state has changed so we can update the UI.
     */
    interface OnDownloadListener {
        /**
         * Called on the main thread, because setDownloadState runs it in a coroutine on
         * Dispatchers.Main.immediate.
         */
        fun onDownloadStata(packageName: String, downloadState: DownloadState)

        fun onAppInstallState(packageName: String,installState: InstallState,isUnInstall: Boolean)

        fun onDownloadProcess(process: DownLoadProgressBean)

        /**
         * The empty default lets implementers that do not install files skip this callback. It
         * receives the verified file list copied in downTask.
         */
        fun onAppInstall(app: App, files: List<File>) {}
    }

    /**
     * Prefers the App of the last resolved download and falls back to the cached appData entry,
     * returning false if neither exists. The empty file list is fine here because startDownloadApk
     * fetches the files again.
     */
    fun reDownloadApk(packageName: String): Boolean {
        val cachedApp = downloadApps[packageName] ?: appData[packageName]?.app ?: return false
        startDownloadApk(DownLoadUrlInfo(cachedApp, emptyList()))
        return true
    }

    /**
     * Returns without action if the package is Started or Downloading. It marks Failed when the
     * auth data is missing, blank or tied to an account other than the device account. A request
     * already in flight for the same email is left alone, and one from another email is cancelled
     * and replaced. For example, with a pending "a@x" request, a call under "a@x" returns at once,
     * while a call under "b@x" cancels it and starts anew.
     */
    fun startDownloadApk(
        downLoadInfo: DownLoadUrlInfo
    ) {
        val app = downLoadInfo.app
        val packageName = app.packageName
        val order = downLoadInfo.order
        val currentState = getDownloadState(packageName)
        if (currentState == DownloadState.Started || currentState == DownloadState.Downloading) {
            return
        }
        val authData = CacheDataManager.getInstance().authData
        if (authData == null || authData.email.isBlank() || authData.authToken.isBlank() || !authData.email.equals(currentAccount(), true)) {
            setDownloadState(packageName, DownloadState.Failed)
            return
        }
        val email = authData.email
        if (downloadRequests[packageName]?.accountEmail.equals(email, true)) {
            return
        }
        downloadRequests.remove(packageName)?.job?.cancel()
        // The first configured locale is captured once and used both for the details lookup and
        // for the language tag stored with the result.
        val locale = resources.configuration.locales[0]
        // The job starts lazily so it can be stored in downloadRequests before any of its body
        // runs. The finally block and the task listener in downTask both rely on that entry being
        // present while the file list is fetched.
        val job = serviceScope.launch(start = CoroutineStart.LAZY) {
            try {
                // On IO, the current app details are fetched, then the purchase file list for that
                // version, using the last certificate hash of this app's own package. The account
                // is rechecked between the two calls. The ensureActive calls stop a cancelled
                // request before the purchase and before the cache write.
                val downLoadUrlInfo = withContext(Dispatchers.IO) {
                    val appDetailsHelper = AppDetailsHelper(authData, locale)
                    val updatedApp = appDetailsHelper.getAppByPackageName(app.packageName)
                    ensureActive()
                    // The identity comparison means any replacement of the cached auth object
                    // aborts the request, even one with the same email.
                    if (CacheDataManager.getInstance().authData !== authData || !email.equals(authData.email, true) || !email.equals(currentAccount(), true)) {
                        throw IllegalStateException("下载账号已切换")
                    }
                    val files = PurchaseHelper(authData).purchase(
                        false,
                        updatedApp.packageName,
                        updatedApp.versionCode,
                        updatedApp.offerType,
                        CertUtil.getEncodedCertificateHashes(
                            this@DownloadService,
                            this@DownloadService.packageName
                        ).last()
                    )
                    // An empty file list throws, and the catch below turns that into Failed.
                    if (files.isEmpty()) {
                        throw IllegalStateException("未获取到可下载文件")
                    }
                    ensureActive()
                    AppListCache(this@DownloadService).update(email, locale.toLanguageTag(), updatedApp)
                    DownLoadUrlInfo(updatedApp, files, order, locale.toLanguageTag())
                }
                // The account is checked again after returning to main, because it may have
                // changed while the IO block ran. Here Failed is set without throwing.
                if (CacheDataManager.getInstance().authData !== authData || !email.equals(authData.email,true) || !email.equals(currentAccount(), true)) {
                    setDownloadState(packageName, DownloadState.Failed)
                    return@launch
                }
                // The old managers of the package are disposed and stopped before new ones are
                // made, so their status no longer affects the state.
                downloadTaskList.remove(packageName)?.forEach {
                    val tag = taskAndTags.remove(it)
                    if (tag != null) {
                        it.dispose(tag)
                    }
                    it.stop()
                }
                // Compares the previously known App, or else the request's app, with the fetched
                // version. For example, going from 100 to 101 drops the stored percentage and the
                // row mirror, so progress starts over. With the same version they are kept, and
                // setDownloadProcess can skip unchanged percentages.
                val versionDiff = (downloadApps[packageName] ?: app).versionCode != downLoadUrlInfo.app.versionCode
                if (versionDiff) {
                    downloadProcess.remove(packageName)
                    downloadDatas.remove(packageName)
                }
                // Set before initDownload, so setDownloadProcess accepts progress for this
                // version.
                downloadApps[packageName] = downLoadUrlInfo.app
                downloadSuccessFiles.remove(packageName)
                retryCounts.remove(packageName)
                addAppInfo(downLoadUrlInfo, email)
                initDownload(downLoadUrlInfo.files, downLoadUrlInfo.app)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "获取下载地址失败: $packageName", e)
                setDownloadState(packageName, DownloadState.Failed)
            } finally {
                if (downloadRequests[packageName]?.job == coroutineContext[Job]) {
                    downloadRequests.remove(packageName)
                }
            }
        }
        // Pending is posted before the job starts. Failed or Started from the job replaces it
        // later.
        downloadRequests[packageName] = DownloadRequest(email, job)
        setDownloadState(packageName, DownloadState.Pending)
        job.start()
    }

    /**
     * Creates the per-version directory and sums the file sizes into allTotalSize. For example,
     * files of 30 MB and 5 MB give 35 MB. Each file becomes a Task whose taskName holds its
     * expected SHA-256, which downTask later compares against the hash of the saved file.
     */
    internal fun initDownload(list: List<com.aurora.gplayapi.data.models.File>, app: App) {

        Log.e(TAG,"startDownloadApk ${app.packageName}, files=${list.size}")

        val appPath = PathUtil.getAppDownloadDir(this@DownloadService, app.packageName, app.versionCode)

        if (!appPath.exists()) {
            appPath.mkdirs()
        }

        /**
         * 设置文件下载总大小，用户显示准备下载UI界面
         */
        val process = DownLoadProgressBean(app.packageName).apply {
            allTotalSize = list.fold(0L){ size, file ->
                size + file.size
            }
        }

        val tasks = mutableListOf<Task>()
        list.forEach {
            val task = Task(
                url = it.url,
                taskName = it.sha256,
                savePath = appPath.path, saveName = it.name,
                packageName = app.packageName
            )
            tasks.add(task)
        }

        downTask(tasks, process, app)

    }

    /**
     * With an active download in memory, the in-memory percentage is returned. Otherwise the
     * stored row counts only if its versionCode matches. downloadApps is checked again after the
     * suspending read, in case a download started meanwhile. The state is then derived and written
     * to both maps without notifying listeners. For example, a v5 row at 60% with no state gives
     * Paused and 60, the same row at 100% gives Completed, and a query for v6 gives 0 and Normal
     * unless the state is Pending.
     */
    suspend fun getDownloadProgress(packageName: String, versionCode: Int): Int {
        if (downloadApps.containsKey(packageName)){
            return getDownloadProcess(packageName)
        }else{
            val downloadDataDao = DatabaseProvider.database.downloadData()
            val info = downloadDataDao.getDownloadData(packageName)
            Log.e(TAG, "getProcessData info ==> $packageName:${versionCode}  $info")
            var realProcess = 0
            if (info != null){
                Log.e(TAG, "versionDiff ==> ${info.versionCode == versionCode}")
                if (info.versionCode == versionCode) {
                    realProcess = info.process
                }
            }
            if (downloadApps.containsKey(packageName)){
                return getDownloadProcess(packageName)
            }
            var realState = downloadState[packageName]?:DownloadState.Normal
            if ((info == null || info.versionCode != versionCode) && realState != DownloadState.Pending ){
                realState = DownloadState.Normal
            }
            if (realProcess == 100 && realState != DownloadState.Pending){
                realState = DownloadState.Completed
            }else if (realProcess > 0 && realState == DownloadState.Normal){
                realState = DownloadState.Paused
            }
            downloadProcess[packageName] = realProcess
            downloadState[packageName] = realState
            Log.e(TAG,"getProcessData return ==> $realProcess")
            return realProcess
        }
    }

    /**
     * Counts failures per package since the last reset. The Failed branch in downTask reads it.
     */
    private val retryCounts: HashMap<String, Int> = HashMap() // 用于记录每个应用的重试次数
    private val MAX_RETRY_COUNT = 2 // 最大重试次数

    /**
     * Each task gets a manager with no notification and a RoomRecorder, and the manager is started
     * at once. The list is stored in downloadTaskList at the end, before any of the queued
     * subscriptions run.
     */
    private fun downTask(taskList: List<Task>, process: DownLoadProgressBean, app: App) {
        Log.e(TAG,"downTask ${process.packageName} $taskList ${process.allDownloadSize}")
        /**
         * 已下载完成文件
         */
        val completedFiles = mutableListOf<File>()
        /**
         * 下载状态监听
         */
        val taskManagers = mutableListOf<TaskManager>()

        taskList.forEach { task ->
            val saveName = task.saveName
            val taskManager = task.manager(
                notificationCreator = EmptyNotification,
                recorder = RoomRecorder()
            )
            /**
             * 开启下载
             */
            taskManager.start()
            taskManagers.add(taskManager)
            setDownloadState(process.packageName, DownloadState.Started)

            serviceScope.launch {
                // This is launched on Dispatchers.Main without immediate, so it runs after the end
                // of downTask has stored taskManagers. If a later downTask call has replaced the
                // list by then, no subscription is made.
                if(downloadTaskList[app.packageName]!==taskManagers){
                    return@launch
                }
                // Status from a replaced list is ignored, and so is status that arrives while a
                // new resolve request for the package is pending.
                val tag = taskManager.subscribe { status ->

                    if (downloadTaskList[app.packageName]!==taskManagers) {
                        return@subscribe
                    }

                    if (downloadRequests.containsKey(app.packageName)) {
                        return@subscribe
                    }

                    Log.e(TAG, "downloadAPK: state = ${status::class.java.simpleName}")

                    // Started, Deleted and Paused only map to a state. Any other status apart from
                    // Failed counts as Downloading and then goes through progress and completion
                    // handling.
                    if (status is Started) {
                        setDownloadState(process.packageName, DownloadState.Started)
                        return@subscribe
                    } else if (status is Deleted) {
                        retryCounts.remove(process.packageName)
                        setDownloadState(process.packageName, DownloadState.Deleted)
                        return@subscribe
                    } else if (status is Paused) {
                        setDownloadState(process.packageName, DownloadState.Paused)
                        return@subscribe
                    } else if (status is Failed) {
                        // 下载错误
                        val currentRetryCount = retryCounts.getOrDefault(process.packageName, 0)
                        // A failure restarts every manager of the package, up to MAX_RETRY_COUNT
                        // (2) times, so three failures in total give Failed. The count is reset on
                        // Deleted, on full completion and when a new request starts.
                        if (currentRetryCount < MAX_RETRY_COUNT && downloadTaskList.containsKey(process.packageName)) {
                            retryCounts[process.packageName] = currentRetryCount + 1
                            Log.e(TAG, "Retrying download for ${process.packageName}, retry count: ${retryCounts[process.packageName]}")
                            downloadTaskList[process.packageName]!!.forEach { manager ->
                                manager.start()
                            }
                        } else {
                            Log.e(TAG, "Max retry count reached for ${process.packageName}, stopping retry.")
                            setDownloadState(process.packageName, DownloadState.Failed)
                        }
                        Log.e(TAG, "error ${status.throwable.message}")
                        status.throwable.printStackTrace()
                        return@subscribe
                    } else {
                        setDownloadState(process.packageName, DownloadState.Downloading)
                    }

                    Log.e(
                        TAG,
                        "download downloadSize ==> ${process.packageName} ${status.progress.downloadSize} state:${status is Completed} appSize:${app.size} totalSize:${status.progress.totalSize}"
                    )

                    // A per-file entry keyed by saveName replaces that file's previous entry, and
                    // DownLoadProgressUtil turns all the entries into the aggregate percentage.
                    if (status.progress.downloadSize != 0L) {
                        /**
                         * 单个文件的下载进度更新相关信息
                         */
                        val fileInfo = DownLoadProgressBean.FileProgressBean().apply {
                            totalSize = app.size
                            downloadSize = status.progress.downloadSize
                            downloadState = status.getStatus()
                        }
                        /**
                         * 将单个文件下载进度更新相关信息保存到已下载进度
                         */
                        process.putFileMap(saveName, fileInfo)

                        /**
                         * 通过文件进度获取当前已下载文件总进度
                         */
                        val downLoadProgress =
                            DownLoadProgressUtil.getDownLoadProgress(process)
                        /**
                         * 通知界面下载进度更新
                         */
                        setDownloadProcess(downLoadProgress, app.versionCode)
                    } else {
                        Log.d(TAG, "startDownload: downloadSize == 0")
                    }
                    // Each Completed callback rescans every task and adds each existing file once.
                    // For example, with three tasks, the first callback may find one file and
                    // wait, while a later one finds all three and runs the checks. Any task not
                    // Completed, or with a hash mismatch, leaves the state unchanged.
                    if (status is Completed) {
                        // 更新下文件下载相关状态等，保存已完成文件，若为最后一个文件，则更新任务
                        taskList.forEach {
                            val file = file(it.url)
                            if (file.exists()) {
                                if (!completedFiles.contains(file)) {
                                    //只添加一次
                                    completedFiles.add(file)
                                    Log.e(
                                        TAG,
                                        "task Completed add : path = ${file.path}\n,url = ${it.url}"
                                    )
                                }
                            }
                        }
                        Log.e(
                            TAG,
                            "taskEnd: list.size = ${taskList.size} ,completedFiles.size = ${completedFiles.size}"
                        )

                        if (taskList.size <= completedFiles.size) {
                            Log.e(TAG, "downloadAPK: start check")
                            taskList.forEach {
                                Log.e(
                                    TAG,
                                    "taskEnd status: url = ${it.url}\n,path = ${currentStatus(it.url.createTaskManager())}"
                                )
                                // The status is looked up per URL through createTaskManager rather
                                // than through taskManagers.
                                if (currentStatus(it.url.createTaskManager()) !is Completed) {
                                    Log.e(
                                        TAG,
                                        "taskEnd: file not Completed, filename = ${file(it.url).path}, status = ${currentStatus(it.url.createTaskManager())::class.java.simpleName}"
                                    )
                                    return@subscribe
                                } else {
                                    val sha256 =
                                        SHA256Util.calculateSHA256(file(it.url).path)
                                    // taskName carries the SHA-256 set in initDownload, so this
                                    // compares the computed hash with the expected one.
                                    if (it.taskName == sha256) {
                                        Log.e(TAG, "taskEnd: sha256 equals filename = ${task.savePath}")
                                    } else {
                                        Log.e(TAG, "taskEnd: sha256 not equals filename = ${task.savePath}")
                                        return@subscribe
                                    }
                                }
                            }
                            Log.e(TAG, "")
                            setDownloadState(process.packageName, DownloadState.Completed)
                            // The finished list is copied because completedFiles is cleared right
                            // after and listeners keep the list they receive.
                            downloadSuccessFiles[process.packageName] = ArrayList(completedFiles)//复制一份，防止list被清除
                            jumpInstallApp(app, downloadSuccessFiles[process.packageName] ?: ArrayList())
                            completedFiles.clear()
                            retryCounts.remove(process.packageName)
                        }
                    }
                }
                taskAndTags[taskManager] = tag
            }
        }
        this.downloadTaskList[app.packageName] = taskManagers
    }

    /**
     * Runs on the subscription's thread and passes every listener the same verified list.
     */
    private fun jumpInstallApp(app: App, files: List<File>) {
        Log.e(TAG, "jumpInstall $downloadListener")
        this.downloadListener.forEach {
            it.onAppInstall(app, files)
        }
    }

    /**
     * On the main thread, Main.immediate updates the map and calls the listeners before this
     * returns. From other threads the work is posted.
     */
    internal fun setDownloadState(packageName: String, downloadState: DownloadState){
        serviceScope.launch(Dispatchers.Main.immediate) {
            this@DownloadService.downloadState[packageName] = downloadState
            for (observer in downloadListener) {
                observer.onDownloadStata(packageName, downloadState)
            }
        }
    }

    /**
     * Progress is dropped when no App is recorded for the package, when the version differs, or
     * when the percentage equals the last one sent. For example, after 42, another 42 does
     * nothing, while 43 is stored, persisted and sent to listeners.
     */
    private fun setDownloadProcess(process: DownLoadProgressBean, versionCode: Int) {
        serviceScope.launch {
            val cachedApp = downloadApps[process.packageName] ?: return@launch
            if (cachedApp.versionCode != versionCode) return@launch
            val lastPercentage = downloadProcess[process.packageName]
            if (lastPercentage != null && lastPercentage == process.percentage) {
                return@launch
            }
            downloadProcess[process.packageName] = process.percentage
            insertOrUpdate(process, versionCode)
            Log.e(TAG,"setDownloadProcess ${process.percentage}")
            this@DownloadService.downloadListener.forEach {
                it.onDownloadProcess(process)
            }
        }
    }

    /**
     * Skips the emit when the mirror row already has this version, percentage and size. Otherwise
     * it stamps the versionCode on the bean and emits, suspending the calling coroutine until the
     * collector receives it.
     */
    private suspend fun insertOrUpdate(process: DownLoadProgressBean, versionCode: Int) {
        val processData = downloadDatas[process.packageName]
        if (processData != null && processData.versionCode == versionCode && processData.process == process.percentage && processData.downloadSize == process.allDownloadSize) {
            return
        }
        process.versionCode = versionCode
        downloadProcessSynchronous.emit(
            process
        )
    }

    /**
     * The account is compared in startDownloadApk and in the checkAppAccount sweep. The job is
     * compared by the request's finally block to decide whether to remove the entry.
     */
    internal data class DownloadRequest(
        val accountEmail: String,
        val job: Job
    )

}
