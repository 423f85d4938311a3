/*
 * Shows the apps available to the device's Google account and lets the user download, install or
 * open each one. Each resume runs checkLogin, which compares the cached auth data with the first
 * "com.google" account on the device. It then either starts a login behind the loading screen,
 * shows the login prompt, or asks AppListViewModel for the list. Results come back through the
 * observers set up in initViewModelListener: the auth observer requests the list, and the list
 * observer drops stale data, fills the adapter and launches syncAppDownloadState. listGeneration
 * and downloadStateJob are shared by showDialog, the list observer and that restore, so a newer
 * list or the loading screen stops an older restore; download service callbacks then keep the rows
 * current.
 */
package com.app.store.ui.list

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.app.store.R
import com.app.store.constant.DownloadState
import com.app.store.constant.InstallState
import com.app.store.databinding.ActivityAppListBinding
import com.app.store.entity.DownLoadProgressBean
import com.app.store.entity.DownLoadUrlInfo
import com.app.store.entity.ExInfoBean
import com.app.store.manager.CacheDataManager
import com.app.store.manager.DownloadManager
import com.app.store.service.DownloadService
import com.app.store.ui.InstallActivity
import com.app.store.ui.details.new_.AppDetailsNewActivity
import com.app.store.ui.home.LoginViewModel
import com.app.store.util.PackageUtil
import com.app.store.util.PathUtil
import com.app.store.util.SkinAttribute
import com.app.store.util.WindowResizeRefresh
import com.aurora.gplayapi.data.models.App
import com.aurora.gplayapi.data.models.AuthData
import com.zallezo.component.dialog.ZallezoDialogAction
import com.zallezo.component.dialog.ZallezoDialogCreate
import com.zallezo.component.dialog.button.WhichButton
import com.zallezo.component.dialog.common.DialogParam
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class AppListActivity : AppCompatActivity(),
    AppListAdapter.AppItemClickListener,
    DownloadService.OnDownloadListener {

    private val TAG = AppListActivity::class.simpleName.toString()
    private val TAG_DialogLoading = "TAG_DialogLoading"

    private val viewModelLogin: LoginViewModel by viewModels()
    private val appListModel: AppListViewModel by viewModels()
    private lateinit var binding: ActivityAppListBinding

    /**
     * Built with this activity, which implements AppListAdapter.AppItemClickListener, so row
     * clicks come back to onItemClick, onItemStartDownload and onItemStopDownload.
     */
    private val adapter = AppListAdapter(this)
    /**
     * True only between onResume and onPause; onAppInstall reads it so that InstallActivity is
     * opened only while this screen is in the foreground.
     */
    private var activityResume: Boolean = false
    /**
     * Handle to the login prompt; userCheckLoginShow checks it to avoid stacking a second prompt,
     * and code 4 in handlerExInfoBean dismisses and clears it.
     */
    private var userCheckAction: ZallezoDialogAction? = null
    private var skinAttribute: SkinAttribute = SkinAttribute()

    /**
     * Raised by showDialog and by every accepted list. A restore captures the value at launch and
     * stops once the field moves on. For example, a list at generation 3 starts a restore holding
     * 3; showDialog makes it 4, so the restore's next check fails and it returns.
     */
    private var listGeneration: Long = 0L
    /**
     * The restore coroutine of the list on screen; it is cancelled before a new list is applied or
     * the loading screen is shown.
     */
    private var downloadStateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // 初始化皮肤属性
        skinAttribute.init(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAppListBinding.inflate(layoutInflater)
        binding.headerView.setTaskToBack()
        binding.headerView.binding.tvTitle.setTextColor(
            getColor(
                R.color.app_list_title_text
            )
        )
        setContentView(
            binding.root
        )
        supportActionBar?.hide()
        // initView and the observers use binding, so they run only after inflate and
        // setContentView.
        this.initView()
        this.initViewModelListener()
        this.initService()
    }

    private fun initService() {
        // Passes this activity to DownloadManager as its service listener; onDestroy removes it
        // again through removeDownloadListener.
        DownloadManager.setServiceInitListener(this@AppListActivity)
    }

    private fun initView() {
        WindowResizeRefresh.applyPagePadding(this, binding.rvAppInfo)
        // With no item animator, the frequent row updates from progress callbacks are redrawn in
        // place without change animations.
        binding.rvAppInfo.itemAnimator = null
        binding.rvAppInfo.adapter = adapter
        // Each scroll re-evaluates whether the end-of-list label should show.
        binding.rvAppInfo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateMoreVisibility()
            }
        })
        // An ItemDecoration with no overrides adds no offsets and draws nothing.
        binding.rvAppInfo.addItemDecoration(object : RecyclerView.ItemDecoration() {})
    }

    private fun updateMoreVisibility() {
        // Direction 1 means downward, so this is true only for a non-empty, laid-out list that
        // cannot scroll further down. For example, three rows that fit on screen cannot scroll, so
        // the label shows. The isLaidOut guard avoids reading scroll state before the first
        // layout.
        val reachedBottom =
            adapter.itemCount > 0 && binding.rvAppInfo.isLaidOut &&
                    !binding.rvAppInfo.canScrollVertically(1)

        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift while
        // scrolling.
        binding.tvMore.visibility = if (reachedBottom) View.VISIBLE else View.INVISIBLE
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Deep links delivered to the running activity go through the same handling as the launch
        // intent.
        handlerIntentUri(intent)
    }

    private fun handlerIntentUri(intent: Intent?) {
        // Acts only when there is a URI and DownloadManager reports a login. Only host "details"
        // with a non-empty id opens the details screen; for example, id "x" leads to
        // AppDetailsNewActivity.start(this, "x", ""). All other URIs are ignored.
        val uri = intent?.data
        Log.e(TAG, "handlerIntentUri $uri ${DownloadManager.isLogin()}")
        // 未登录账号，跳转Intent，不生效
        if (uri != null && DownloadManager.isLogin()) {
            val id = uri.getQueryParameter("id")
            if (uri.host == "details" && !TextUtils.isEmpty(id)) {
                AppDetailsNewActivity.start(this, id!!, "")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activityResume = true
        // Running on every resume means that coming back from the system login, or after an
        // account change, re-checks the auth data.
        checkLogin()
    }

    override fun onPause() {
        super.onPause()
        activityResume = false
    }

    private fun checkLogin() {
        Log.e(TAG, "onCreateView: login ")
        // Only the first "com.google" account is used; with none on the device, accountEmail is
        // null and the email comparison below fails.
        val accounts = AccountManager.get(this).getAccountsByType("com.google")
        val account = accounts.firstOrNull()
        val accountEmail = account?.name
        val authData = CacheDataManager.getInstance().authData

        if (authData == null || authData.authToken.isEmpty() || !authData.email.equals(
                accountEmail,
                true
            )
        ) {
            showDialog()
            // The result does not return here; it arrives through the viewModelLogin.authData
            // observer, which then requests the list.
            viewModelLogin.loginWithoutLoading(this)
        } else {
            // The auth data matches but DownloadManager reports no login, so the loading screen is
            // hidden and the login prompt is shown 100 ms later.
            if (!DownloadManager.isLogin()) {
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        dismissDialog()
                    }
                    delay(100)
                    withContext(Dispatchers.Main) {
                        userCheckLoginShow()
                    }
                }
            } else {
                // No loading screen is shown on this path, so the list currently on screen stays
                // visible while the refresh runs.
                appListModel.getAppInfoList(
                    authData,
                    this
                )
            }
        }
    }

    /**
     * 用户审核，确定是否登陆账号Dialog
     */
    fun userCheckLoginShow() {
        Log.e(
            TAG,
            "userCheckLoginShow ${userCheckAction?.toString()} ${userCheckAction?.isShowing()}"
        )
        // 检测登录dialog
        if (userCheckAction == null || userCheckAction?.isShowing() != true) {
            Log.e(TAG, "userCheckLoginShow")
            // Reached only when no prompt exists or the stored one is not showing, so repeated
            // calls from onResume or code 3 do not open a second dialog.
            val dialog = ZallezoDialogCreate(this)
            dialog.smallSize()
            dialog.dialogParam(
                DialogParam(
                    dialogDimEnable = false,
                    outSideTouchable = false
                )
            )
            dialog.title(getString(R.string.tips))
            dialog.content(getString(R.string.user_check_tips_content))
            // Confirm starts the system login action through activityLauncher; its result callback
            // shows the loading screen and fetches the auth data again.
            dialog.realButton(R.string.tips_login) { action: ZallezoDialogAction ->
                val intent = Intent()
                intent.action = "com.google.android.gms.auth.login.LOGIN"
                activityLauncher.launch(intent)
                action.dismiss()
            }
            // Cancel closes the prompt and finishes the activity, so the list is never shown
            // without a login.
            dialog.ghostButton(R.string.tips_cancel) {
                userCheckAction?.dismiss()
                finish()
            }
            val action = dialog.applyData()

            // 应用自定义属性
            val density = resources.displayMetrics.density
            val outerRadius = (24 * density).roundToInt()
            val buttonPaddingHorizontal = (8 * density).roundToInt()
            val buttonGap = (56 * density).roundToInt()
            val buttonHeight = (104 * density).roundToInt()
            val positive = action.getActionButton(WhichButton.POSITIVE)
            val negative = action.getActionButton(WhichButton.NEGATIVE)
            // Read before the ConstraintSet below rewrites the margins, so the positive button's
            // END margin can be restored to this value.
            val originalPositiveRightMargin =
                (positive.layoutParams as ConstraintLayout.LayoutParams).rightMargin

            action.getDialogLayout().setRadius(outerRadius)
            listOf(positive, negative).forEach { button ->
                button.cornerRadius = outerRadius
                button.setPaddingRelative(
                    buttonPaddingHorizontal,
                    button.paddingTop,
                    buttonPaddingHorizontal,
                    button.paddingBottom
                )
            }

            (positive.parent as ConstraintLayout).let { layout ->
                ConstraintSet().run {
                    // Copies the layout's current constraints, so only the buttons' horizontal
                    // constraints and sizes change; vertical placement stays as the dialog built
                    // it.
                    clone(layout)
                    listOf(positive, negative).forEach { button ->
                        clear(button.id, ConstraintSet.LEFT)
                        // The old left and right constraints are cleared first so they cannot
                        // conflict with the chain created below.
                        clear(button.id, ConstraintSet.RIGHT)
                        constrainWidth(button.id, ConstraintSet.MATCH_CONSTRAINT)
                        constrainHeight(button.id, buttonHeight)
                    }
                    // A start-to-end chain that follows layout direction. Both buttons use
                    // MATCH_CONSTRAINT width with weights 1 and 1, so they split the space left
                    // after margins equally.
                    createHorizontalChainRtl(
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END,
                        intArrayOf(positive.id, negative.id),
                        floatArrayOf(1f, 1f),
                        ConstraintSet.CHAIN_SPREAD
                    )
                    // The outer margins are both buttonGap. Between the buttons, the positive END
                    // margin keeps its original value and the negative START margin is 0.
                    setMargin(positive.id, ConstraintSet.START, buttonGap)
                    setMargin(positive.id, ConstraintSet.END, originalPositiveRightMargin)
                    setMargin(negative.id, ConstraintSet.START, 0)
                    setMargin(negative.id, ConstraintSet.END, buttonGap)
                    applyTo(layout)
                }
            }
            // The night bit of uiMode is masked out; only in dark mode does the confirm button get
            // a solid tint from login_dialog_confirm_background.
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                action.getActionButton(WhichButton.POSITIVE)
                    .backgroundTintList =
                    ColorStateList.valueOf(getColor(R.color.login_dialog_confirm_background))
            }

            // Stored so that later calls see this prompt showing and code 4 can dismiss it.
            this.userCheckAction = action
        }
    }

    private fun initViewModelListener() {
        // Collected in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModelLogin.exInfo.collect { handlerExInfoBean(it) }
        }

        // 观察登录结果 AuthData
        viewModelLogin.authData.observe(this) { authData ->
            Log.e(TAG, "authData ==> ${authData != null}")
            val accounts = AccountManager.get(this).getAccountsByType("com.google")
            // The auth data is accepted only with a non-empty token and an email equal, ignoring
            // case, to this account's name. Otherwise nothing happens and any loading screen stays
            // up.
            val account = accounts.firstOrNull()

            // 判断登录状态和邮箱是否匹配
            if (authData?.authToken != null && authData.authToken.isNotEmpty() && authData.email.equals(
                    account?.name, ignoreCase = true
                )
            ) {
                // The loading screen is shown only when the loaded list belongs to another account
                // or language. For example, a list loaded for "en-US" while the device is now
                // "de-DE" gets the loading screen; a plain refresh does not.
                if (!authData.email.equals(
                        appListModel.loadedAccountEmail,
                        ignoreCase = true
                    ) ||
                    appListModel.loadedLanguageTag != resources.configuration
                        .locales[0].toLanguageTag()
                ) {
                    showDialog()
                }

                // 获取应用列表
                appListModel.getAppInfoList(
                    authData,
                    this@AppListActivity
                )

                // Now that the login is confirmed, the launch intent's deep link is handled as
                // well.
                handlerIntentUri(getIntent())
            }
        }

        // 观察应用列表变化
        appListModel.appInfos.observe(this) { appList ->
            val currentLanguageTag = resources.configuration.locales[0].toLanguageTag()
            // Drops deliveries that do not match the current locale, any item's languageTag, the
            // device account or the cached auth email. This keeps a list fetched before a language
            // or account change off the screen.
            if (appListModel.loadedLanguageTag != currentLanguageTag) return@observe
            val currentDataMatchesLanguage =
                appList.all { it.languageTag == currentLanguageTag }
            if (!currentDataMatchesLanguage) return@observe
            val loadedEmail = appListModel.loadedAccountEmail
            val currentEmail = AccountManager.get(this)
                .getAccountsByType("com.google").firstOrNull()?.name
            if (!loadedEmail.equals(currentEmail, ignoreCase = true)) return@observe
            val authData = CacheDataManager.getInstance().authData
            if (!loadedEmail.equals(authData?.email, ignoreCase = true)) return@observe

            // The old restore is stopped and the generation raised before the new list replaces
            // the rows it was writing to.
            downloadStateJob?.cancel()
            listGeneration++
            val currentGeneration = listGeneration
            val downloadService = DownloadManager.getDownloadService()

            // 批量添加待下载应用
            downloadService.setAppInfo(
                appList, loadedEmail
            )
            // The empty view appears only for an empty list; the RecyclerView is still given the
            // empty data.
            binding.llEmpty.visibility = if (appList.isEmpty()) View.VISIBLE else View.GONE
            adapter.setData(appList)
            adapter.notifyDataSetChanged()
            // Posted so the check runs after the RecyclerView has laid out the new rows and its
            // scroll state reflects them.
            binding.rvAppInfo.post { updateMoreVisibility() }
            binding.layoutDetailsTip.clRootTip.visibility = View.GONE
            dismissDialog()
            // The restore captures this list's generation, language and email, and stops once any
            // of them is no longer current.
            downloadStateJob = lifecycleScope.launch {
                syncAppDownloadState(
                    appList,
                    this@AppListActivity,
                    currentGeneration,
                    currentLanguageTag,
                    loadedEmail
                )
            }
        }

        // 观察错误信息
        appListModel.exInfo.observe(this) { exInfo ->
            if (exInfo != null) {
                showError(exInfo)
            }
        }
    }

    /**
     * Restores each row of the list just shown from the progress and state the service keeps
     * (stored progress is read back from the database). Stops as soon as a newer list or the
     * loading screen has started, or the language or account differs from the list's.
     */
    private suspend fun syncAppDownloadState(
        appList: List<DownLoadUrlInfo>,
        context: Context,
        generation: Long,
        languageTag: String,
        accountEmail: String
    ) {
        // Evaluated again at each check, so it reads the live listGeneration, locale, device
        // account and cached auth email.
        val stillCurrent = {
            generation == listGeneration &&
                    context.resources.configuration.locales[0].toLanguageTag() == languageTag &&
                    accountEmail.equals(
                        AccountManager.get(context).getAccountsByType("com.google")
                            .firstOrNull()?.name, ignoreCase = true
                    ) &&
                    accountEmail.equals(CacheDataManager.getInstance().authData?.email, ignoreCase = true)
        }
        val downloadService = DownloadManager.getDownloadService()
        for (info in appList) {
            // Checked before each row, so a stale restore stops between rows instead of
            // overwriting the rows of a newer list.
            if (!stillCurrent()) return
            val packageName = info.app.packageName
            val process = downloadService.getDownloadProgress(packageName, info.app.versionCode)
            // The read may have suspended on the database, so the list is checked again.
            if (!stillCurrent()) return
            val state = downloadService.getDownloadState(packageName)
            // A finished download whose install is running shows as installing.
            if (state == DownloadState.Completed && downloadService.appIsInstall(packageName)) {
                adapter.setAppItemInstallState(packageName, InstallState.START)
            }
            adapter.setAppDownloadStataAndProcess(packageName, state, process, restore = true)
        }
    }

    fun handlerExInfoBean(exInfo: ExInfoBean?) {
        Log.e(TAG, "exceptionOperate: ExInfoBean = $exInfo")
        if (exInfo != null) {
            // Code 2 shows the loading screen and code 1 shows the error panel. Code 3 hides
            // loading and opens the login prompt after 100 ms, and code 4 dismisses an open
            // prompt. Any other code does nothing.
            if (exInfo.code == 2) {
                showDialog()
            } else if (exInfo.code == 1) {
                showError(exInfo)
            } else if (exInfo.code == 3) {
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        dismissDialog()
                    }
                    delay(100)
                    withContext(Dispatchers.Main) {
                        userCheckLoginShow()
                    }
                }
            } else if (exInfo.code == 4) {
                if (userCheckAction != null && userCheckAction!!.isShowing()) {
                    userCheckAction?.dismiss()
                    userCheckAction = null
                }
            }
        }
    }

    /**
     * 显示Loading
     */
    fun showDialog() {
        // Raising the generation makes any running restore return at its next check; the next
        // accepted list starts a new one.
        downloadStateJob?.cancel()
        listGeneration++
        binding.main.visibility = View.GONE
        binding.clLoading.root.visibility = View.VISIBLE
    }

    /**
     * 隐藏Loading
     */
    private fun dismissDialog() {
        // Only swaps visibility; unlike showDialog, it leaves listGeneration and the restore job
        // untouched.
        binding.main.visibility = View.VISIBLE
        binding.clLoading.root.visibility = View.GONE
    }

    /**
     * 显示错误信息
     * @param exInfo 错误信息
     */
    private fun showError(exInfo: ExInfoBean) {
        // Codes of zero or below are ignored. For others, the retry control gets focus, and
        // tapping it runs exInfo.run, when present, and then hides the panel.
        if (exInfo.code > 0) {
            Log.e(TAG, "downloadViewManager: exceptionInfo code = ${exInfo.code} ,flag = ${exInfo.flag}")
            val run = exInfo.run
            binding.layoutDetailsTip.clRootTip.visibility = View.VISIBLE
            binding.layoutDetailsTip.flUpdate.requestFocus()
            binding.layoutDetailsTip.flUpdate.setOnClickListener {
                run?.run()
                binding.layoutDetailsTip.clRootTip.visibility = View.GONE
            }
            dismissDialog()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The activity is rebuilt on every configuration change; the new instance's locale check
        // in the list observer then rejects lists loaded for the old language.
        recreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the listener registration made in initService.
        DownloadManager.getDownloadService().removeDownloadListener(this)
        viewModelLogin.onDestroy(this)
        skinAttribute.onDestroy()
    }

    override fun onItemClick(data: DownLoadUrlInfo) {
        AppDetailsNewActivity.start(
            this,
            data.app.packageName,
            data.app.displayName,
        )

    }

    override fun onItemStartDownload(
        data: DownLoadUrlInfo,
        state: DownloadState?
    ) {
        // The order is: an installed app is launched, a Completed download is installed, and
        // anything else starts a download.
        if (PackageUtil.isInstalled(this, data.app.packageName)) {
            PackageUtil.launchAPP(this, data.app.packageName)
        } else if (DownloadState.Completed == state) {
            // The service's file list comes first. If it is null, the files in the app's version
            // download directory are used when that directory exists. An existing but empty
            // directory gives an empty, non-null list, which still goes to InstallActivity.
            val files =
                DownloadManager.getDownloadService().getDownloadFiles(
                    data.app.packageName
                ) ?: PathUtil.getAppDownloadDir(
                    this, data.app.packageName,
                    data.app.versionCode
                )
                    .takeIf { it.exists() }?.listFiles()?.toList()

            // A toast is shown and nothing is installed when neither source gave files.
            if (files == null) {
                Toast.makeText(
                    this,
                    "安装打开失败",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            InstallActivity.startApp(
                this,
                data.app, files
            )
        } else {
            // The row is switched to its download state before the service call, so the UI reacts
            // right away.
            adapter.startDownload(data.app.packageName)
            DownloadManager.getDownloadService().startDownloadApk(data)
        }
    }

    override fun onItemStopDownload(app: DownLoadUrlInfo) {
        DownloadManager.getDownloadService().stopDownloadApk(
            app.app.packageName
        )
        // Called after the service stop, mirroring the order of the start path.
        adapter.stopDownload(app.app.packageName)
    }

    override fun onDownloadProcess(process: DownLoadProgressBean) {
        // Every progress event marks the row Downloading with the event's percentage.
        adapter.setAppDownloadStataAndProcess(
            process.packageName,
            DownloadState.Downloading,
            process.percentage
        )
    }

    override fun onDownloadStata(packageName: String, state: DownloadState) {
        // State changes carry no progress value, so null is passed.
        adapter.setAppDownloadStataAndProcess(packageName, state, null)
    }

    override fun onAppInstallState(
        packageName: String,
        state: InstallState,
        unInstall: Boolean
    ) {
        // For an uninstall, only SUCCESS changes the row: it is marked not installed and reset.
        // For an install, FAILURE resets the row and deletes the package info in the service. Any
        // other state is passed on to the row, and SUCCESS also marks it installed.
        if (unInstall) {
            if (state == InstallState.SUCCESS) {
                adapter.setPackageInstalled(packageName, false)
                adapter.resetAppState(packageName)
            }
        } else {
            if (state == InstallState.FAILURE) {
                adapter.resetAppState(packageName)
                DownloadManager.getDownloadService().deletePackageInfo(
                    packageName
                )
            } else {
                if (state == InstallState.SUCCESS) {
                    adapter.setPackageInstalled(packageName, true)
                }
                adapter.setAppItemInstallState(packageName, state)
            }
        }
    }

    override fun onAppInstall(app: App, files: List<File>) {
        // InstallActivity opens only while this screen is resumed and the login view model holds a
        // non-empty token; otherwise the callback is ignored.
        if (activityResume && viewModelLogin.authData.value != null && viewModelLogin.authData.value!!.authToken.isNotEmpty()) {
            InstallActivity.startApp(
                this@AppListActivity,
                app,
                files
            )
        }
    }

    /**
     * Registered in a property initializer, so registration happens when the activity is
     * constructed, before it starts. The callback ignores the result code: it always shows loading
     * and asks for the auth data after the system login.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            showDialog()
            viewModelLogin.getAuthDataAfterSystemLogin()
        }

}
