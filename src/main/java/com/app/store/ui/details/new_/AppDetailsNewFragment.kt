/*
 * Shows one app's store details from the view model and keeps a single action area (a download
 * button, a progress view and a spinner) in step with that app's download and install state.
 * onCreateView shows a loading dialog, registers the observers and then requests the app info;
 * setAppInfo or showError closes the dialog again. Download and install callbacks from the
 * download service, the observers and onResume all write the shared fields downloadState,
 * downloadProcess and packageInstalled. They then redraw through setAppState or onAppInstallState,
 * and a true packageInstalled turns the button into Open. Taps on the button or progress view
 * start, pause, resume, install or launch the app, depending on those fields.
 */
package com.app.store.ui.details.new_

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.store.BaseFragment
import com.app.store.R
import com.app.store.constant.DownloadState
import com.app.store.constant.InstallState
import com.app.store.constant.SpecialApplicationConstant
import com.app.store.databinding.FragmentAppDetailsMainNewBinding
import com.app.store.entity.DownLoadProgressBean
import com.app.store.entity.ExInfoBean
import com.app.store.manager.DownloadManager
import com.app.store.service.DownloadService
import com.app.store.ui.InstallActivity
import com.app.store.ui.details.AppDetailsMoreFragment
import com.app.store.ui.details.ScreenshotAdapter
import com.app.store.ui.dialog.LoadingDialog
import com.app.store.util.PackageUtil
import com.app.store.util.PathUtil
import com.aurora.gplayapi.data.models.App
import java.io.File
import java.text.NumberFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The host activity must be an AppDetailsNewActivity, because onAppInstall casts to it. The
 * fragment receives download progress, download state changes and install results through the
 * listener methods and button taps through onClick.
 */
class AppDetailsNewFragment : BaseFragment(), DownloadService.OnDownloadListener, View.OnClickListener {
    private val viewModel: AppDetailsNewViewModel by viewModels()
    private var binding: FragmentAppDetailsMainNewBinding? = null

    /**
     * Read from the arguments in onCreateView. If that argument is missing, calling toString on
     * the null result stores the text "null".
     */
    var packageName = ""
    /**
     * The state last passed to setAppState. It is reset to Normal when an install reports a state
     * other than START or SUCCESS, and it decides what onClick does and whether late progress
     * events are dropped.
     */
    private var downloadState: DownloadState = DownloadState.Normal
    /**
     * The highest percentage seen for the current download. setAppState never lowers it except for
     * a Pending state, which starts it again at 0.
     */
    var downloadProcess = 0
    /**
     * While true, setAppState shows Open, or hides the whole action area for special apps,
     * whatever the download state is.
     */
    private var packageInstalled = false

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The package name must be set before the view model request and the service lookups
        // below, which all use it.
        packageName = arguments?.getString(appPackageNameKey).toString()
        Log.i(TAG, "onCreateView: packageName = $packageName")
        // When recreated with the loading flag saved, the loading dialog that the child manager
        // restored under TAG_DialogLoading is dismissed before a new one is shown.
        if (savedInstanceState != null && savedInstanceState.getBoolean(TAG_DialogLoading, false)) {
            // This fragment creates a fresh LoadingDialog object, so the copy restored by the
            // child manager is not the one that isShowDialog checks and would otherwise stay on
            // screen.
            val dialog = childFragmentManager
                .findFragmentByTag(TAG_DialogLoading)
            if (dialog != null) {
                Log.e(TAG, "onCreateView: dismiss loading dialog")
                (dialog as DialogFragment).dismiss()
            }
        }
        binding = FragmentAppDetailsMainNewBinding.inflate(inflater, container, false)
        initView(binding!!)
        // The dialog is shown before the observers and the request are set up, so the first result
        // can dismiss it. This relies on the default empty tag staying distinct from
        // TAG_DialogLoading.
        showDialog(loadingDialog, TAG_DialogLoading)
        initViewModelListener()
        initService()
        viewModel.getAppInfo(requireContext(), packageName)
        return binding!!.root
    }

    /**
     * One dialog object for the fragment's lifetime, shared by showDialog, dismissDialog and
     * onSaveInstanceState.
     */
    private val loadingDialog = LoadingDialog()

    private fun initView(binding: FragmentAppDetailsMainNewBinding) {
        binding.headerView.binding.tvTitle.setTextColor(
            requireContext().getColor(
                R.color.details_text_primary
            )
        )
        binding.headerView.binding.tvTitle.setTextSize(40f)
        binding.headerView.binding.tvTitle.setIncludeFontPadding(false)
        binding.headerView.binding.ivBack.imageTintList =
            ColorStateList.valueOf(requireContext().getColor(R.color.details_text_primary))
        binding.headerView.setTitle(arguments?.getString(AppNameKey) ?: "")
        // Tapping the arrow toggles the contact section. The arrow is turned 180 degrees while the
        // section is collapsed and back to 0 while it is open.
        binding.layoutDetailsContactInfo.ivContactInfoArrow.setOnClickListener {
            if (binding.layoutDetailsContactInfo.layoutContactInfoContent.isVisible) {
                binding.layoutDetailsContactInfo.layoutContactInfoContent.visibility = View.GONE
                binding.layoutDetailsContactInfo.ivContactInfoArrow.rotation = 180f
            } else {
                binding.layoutDetailsContactInfo.layoutContactInfoContent.visibility = View.VISIBLE
                binding.layoutDetailsContactInfo.ivContactInfoArrow.rotation = 0f
            }
        }

        // 显示更多
        binding.layoutDetailsAppDependencies.ivMore.visibility = View.VISIBLE
        // The arrow is mirrored horizontally in right-to-left layouts so it still points toward
        // the reading direction's end.
        binding.layoutDetailsAppDependencies.ivMore.scaleX =
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                -1f
            } else {
                1f
            }
        binding.layoutDetailsAppDependencies.ivMore.setOnClickListener {
            // The detail page is added on top of this one in the activity's container and put on
            // the back stack, so Back returns here. It receives the currently loaded App, which
            // may be null before the info arrives, and this fragment's TAG.
            val more = AppDetailsMoreFragment.newInstance()
            more.arguments = Bundle()
            more.arguments?.apply {
                putParcelable(appDetails, viewModel.appInfo.value?.app)
                putString(fragmentState, AppDetailsNewFragment.TAG)
            }
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.container, more)
                .addToBackStack(TAG)
                .commit()
        }

        // The content stays hidden until setAppInfo has real data to show.
        binding.scrollView.visibility = View.GONE
        binding.btnDownload.setOnClickListener(this)
        binding.downloadProgress.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { ui ->
            val endPadding = ui.pageContent.paddingEnd
            (ui.rvScreenshot.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The negative end margin stretches the screenshot list over the parent's end
                // padding, and the same amount as the list's own end padding keeps the last item
                // in place. With 16 px of page padding, the margin is -16 and the list padding is
                // 16.
                marginEnd = -endPadding
                ui.rvScreenshot.layoutParams = this
            }
            ui.rvScreenshot.setPaddingRelative(0, 0, endPadding, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both values are read again on every resume, because an install, uninstall or download
        // may have finished while the screen was away.
        packageInstalled = PackageUtil.isInstalled(requireContext(), packageName)
        val downloadState: DownloadState =
            DownloadManager.getDownloadService().getDownloadState(packageName)
        val process: Int = DownloadManager.getDownloadService().getDownloadProcess(packageName)
        Log.e(TAG, "onResume $packageName $downloadState $process")
        if (downloadState ==  DownloadState.Completed
            && DownloadManager.getDownloadService().appIsInstall(packageName)
        ) {
            // A finished download for which the service's appIsInstall check is true is shown as
            // an install in progress, with a dimmed Install button, rather than as Completed.
            onAppInstallState(packageName, InstallState.START, false)
        } else {
            setAppState(downloadState, process)
        }
    }

    private fun initService() {
        // The fragment itself is passed to DownloadManager, and onDestroyView removes it from the
        // download service again.
        DownloadManager.setServiceInitListener(this)
    }

    /**
     * 初始化ViewModel观察者
     */
    private fun initViewModelListener() {
        viewModel.run {
            // Each new value cancels the earlier state lookup, so an older coroutine cannot
            // overwrite the buttons after newer info arrives. A null value only hides the content,
            // and the loading dialog stays open.
            appInfo.observe(viewLifecycleOwner) { downLoadUrlInfo ->
                stateJob?.cancel()
                if (downLoadUrlInfo == null) {
                    binding?.scrollView?.visibility = View.GONE
                    return@observe
                }
                binding?.layoutDetailsTip?.clRootTip?.visibility = View.GONE
                binding?.headerView?.setTitle(downLoadUrlInfo.app.displayName)
                packageInstalled = PackageUtil.isInstalled(requireContext(), packageName)
                // The lookup runs in the view's lifecycle scope, so it stops when the view is
                // destroyed. setAppInfo below runs right away and does not wait for it.
                stateJob = viewLifecycleOwner.lifecycleScope.launch {
                    val downloadService = DownloadManager.getDownloadService()
                    // Progress is read for the loaded app's package and version code. The state,
                    // however, is read with the fragment's packageName.
                    val process = downloadService.getDownloadProgress(
                        downLoadUrlInfo.app.packageName, downLoadUrlInfo.app.versionCode
                    )
                    Log.e(
                        TAG, "info init packagerName:" + downLoadUrlInfo.app.packageName
                                + " , process:" + process
                    )
                    val downloadState = downloadService.getDownloadState(packageName)
                    // The stored value is set directly, so here a lower value than before replaces
                    // the old one. setAppState would only ever raise it.
                    downloadProcess = process
                    if (downloadState == DownloadState.Completed
                        && downloadService.appIsInstall(packageName)
                    ) {
                        onAppInstallState(packageName, InstallState.START, false)
                    } else {
                        setAppState(downloadState, process)
                    }
                }
                setAppInfo(downLoadUrlInfo.app)
            }

            // A null value hides the error tip. A non-null value reaches showError, which ignores
            // codes of zero or less.
            exInfo.observe(viewLifecycleOwner) { exInfoBean: ExInfoBean? ->
                Log.e(TAG, "downloadViewManager ExInfoBean = $exInfoBean")
                if (exInfoBean == null) {
                    binding?.layoutDetailsTip?.clRootTip?.visibility = View.GONE
                } else {
                    showError(exInfoBean)
                }
            }
        }
    }

    /**
     * Holds the coroutine started by the appInfo observer. It is cancelled when newer info arrives
     * and in onDestroyView.
     */
    private var stateJob: Job? = null

    @SuppressLint("SetTextI18n")
    private fun setAppInfo(app: App) {
        binding?.let { ui ->
            ui.scrollView.visibility = View.VISIBLE
            ui.layoutDetailsAppDescription.tvReviewsNum.text =
                getString(R.string.details_ratings, app.rating.abbreviatedLabel)
            ui.layoutDetailsAppDescription.tvRating.text = app.labeledRating
            // If the store gives no download text, the raw install count is formatted with the
            // first locale's grouping. In an English locale, 1500000 becomes "1,500,000".
            ui.layoutDetailsAppDescription.tvDownloads.text = app.downloadString.ifBlank {
                NumberFormat.getIntegerInstance(resources.configuration.locales[0])
                    .format(app.installs)
            }
            ui.layoutDetailsAppDescription.tvRated.text = app.contentRating.title
            // Age label is the first run of digits, with any trailing whitespace, in the rating
            // title plus "+": "Rated for 12+" gives "12+". A title without digits hides the label.
            val age = Regex("\\d+\\s*").find(
                app.contentRating.title
            )?.value
            ui.layoutDetailsAppDescription.tvAge.text = "$age+"
            ui.layoutDetailsAppDescription.tvAge.visibility = if (age != null) View.VISIBLE else View.GONE

            // A fresh adapter is created for each result. It stays null if the fragment has no
            // context.
            ui.rvScreenshot.adapter = context?.let {
                ScreenshotAdapter(
                    it, app.screenshots, true
                )
            }
            ui.rvScreenshot.adapter?.notifyDataSetChanged()

            ui.layoutDetailsAppDependencies.tvContent.text =
                HtmlCompat.fromHtml(app.shortDescription, HtmlCompat.FROM_HTML_MODE_COMPACT)

            // contact
            if (app.developerWebsite.isNotEmpty()) {
                ui.layoutDetailsContactInfo.layoutWebsite.visibility = View.VISIBLE
                ui.layoutDetailsContactInfo.tvWebsiteContent.text = app.developerWebsite
                ui.layoutDetailsContactInfo.layoutWebsite.setOnClickListener {
                    openContact(Uri.parse(app.developerWebsite))
                }
            } else {
                ui.layoutDetailsContactInfo.layoutWebsite.visibility = View.GONE
            }
            if (app.developerAddress.isNotEmpty()) {
                ui.layoutDetailsContactInfo.layoutAddress.visibility = View.VISIBLE
                ui.layoutDetailsContactInfo.tvAddressContent.text = app.developerAddress
            } else {
                ui.layoutDetailsContactInfo.layoutAddress.visibility = View.GONE
            }
            if (app.developerEmail.isNotEmpty()) {
                ui.layoutDetailsContactInfo.layoutEmail.visibility = View.VISIBLE
                ui.layoutDetailsContactInfo.tvEmailContent.text = app.developerEmail
                ui.layoutDetailsContactInfo.layoutEmail.setOnClickListener {
                    openContact(Uri.fromParts("mailto", app.developerEmail, null))
                }
            } else {
                ui.layoutDetailsContactInfo.layoutEmail.visibility = View.GONE
            }
            // The privacy row is hidden when the link is missing or blank, but the click listener
            // is set in both cases.
            val privacyPolicy = app.relatedLinks["privacyPolicy"].orEmpty()
            if (privacyPolicy.isBlank()) {
                ui.layoutDetailsContactInfo.layoutPrivacyPolicy.visibility = View.GONE
            } else {
                ui.layoutDetailsContactInfo.layoutPrivacyPolicy.visibility = View.VISIBLE
            }
            ui.layoutDetailsContactInfo.layoutPrivacyPolicy.setOnClickListener {
                openContact(Uri.parse(privacyPolicy))
            }

            dismissDialog(loadingDialog)
        }
    }

    private fun openContact(uri: Uri) {
        val url = if (uri.scheme == null) Uri.parse("https://$uri") else uri
        if (url.scheme !in listOf("http", "https", "mailto")) return
        val intent =
            Intent(if (uri.scheme == "mailto") Intent.ACTION_SENDTO else Intent.ACTION_VIEW, url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A toast is shown when no installed app can handle the intent.
            Toast.makeText(requireContext(), R.string.app_launch_failed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The dialog's visibility is stored so that a recreated fragment can find and dismiss the
        // restored copy in onCreateView.
        outState.putBoolean(TAG_DialogLoading, isShowDialog(loadingDialog))
    }

    /**
     * Dialog
     */
    private fun isShowDialog(dialog: DialogFragment): Boolean {
        Log.d(TAG, "isShowDialog: is show = ${dialog.showsDialog}")
        Log.d(TAG, "isShowDialog: fragmentManager = ${dialog.fragmentManager}")
        // Both helpers below call this with loadingDialog, so the answer is about that dialog
        // whatever is passed in. A dialog counts as shown when it is attached to a fragment
        // manager and showsDialog is true.
        return dialog.fragmentManager != null && dialog.showsDialog
    }

    private fun showDialog(dialog: DialogFragment, tag: String = "") {
        if (!isShowDialog(loadingDialog)) {
            Log.d(TAG, "showDialog: loadingDialog!!.show")
            // Showing is skipped while loadingDialog is already attached, so repeated calls do not
            // stack copies.
            dialog.show(childFragmentManager, tag)
        }
    }

    private fun dismissDialog(dialog: DialogFragment) {
        if (isShowDialog(loadingDialog)) {
            Log.d(TAG, "dismissDialog: loadingDialog!!.dismiss")
            if (dialog.fragmentManager == null) {
                Log.d(TAG, "dismissDialog: fragmentManager == null")
                showDialog(dialog)
            }
            // Only an attached loadingDialog is dismissed, so calling this twice or before
            // showDialog does nothing.
            dialog.dismiss()
        }
    }

    /**
     * 下载
     */
    override fun onDownloadProcess(process: DownLoadProgressBean) {
        // Events for other packages are ignored, and so is progress that arrives after completion.
        if (process.packageName == this.packageName && downloadState != DownloadState.Completed) {
            setAppState(
                DownloadState.Downloading,
                process.percentage
            )
        }
    }

    override fun onDownloadStata(packageName: String, state: DownloadState) {
        if (packageName == this.packageName) {
            // A null percentage leaves downloadProcess as it is, so a Paused state keeps showing
            // the last progress.
            setAppState(state, null)
        }
    }

    /**
     * 安装
     */
    override fun onAppInstall(app: App, files: List<File>) {
        // The install screen opens only while the host activity says it is resumed. Otherwise the
        // files are handed over and nothing is launched here.
        if ((requireActivity() as AppDetailsNewActivity).activityResumeState) {
            InstallActivity.startApp(requireContext(), app, files)
        }
    }

    /**
     * For this fragment's package, the result redraws the action area. For another package, only a
     * successful install seen while this app counts as installed refreshes the Open button. The
     * unInstall flag separates removal results from install results.
     */
    override fun onAppInstallState(packageName: String, state: InstallState, unInstall: Boolean) {
        if (packageName == this.packageName) {
            binding?.btnDownload?.alpha = 1f
            if (unInstall) {
                if (state == InstallState.SUCCESS) {
                    // The flag is cleared before setAppState so that the Normal state shows
                    // Download rather than Open.
                    packageInstalled = false
                    setAppState(DownloadState.Normal, 0)
                }
            } else {
                when (state) {
                    InstallState.SUCCESS -> {
                        packageInstalled = true
                        binding?.let { ui ->
                            if (SpecialApplicationConstant.SPECIAL_APP.contains(packageName)) {
                                ui.btnDownload.visibility = View.GONE
                                ui.loadingProgressbar.visibility = View.GONE
                                ui.downloadProgress.visibility = View.GONE
                            } else {
                                ui.btnDownload.visibility = View.VISIBLE
                                ui.btnDownload.text = getString(R.string.details_open)
                                ui.loadingProgressbar.visibility = View.GONE
                                ui.downloadProgress.visibility = View.GONE
                                ui.btnDownload.setBackgroundResource(R.drawable.bg_details_button)
                            }
                        }
                    }

                    InstallState.START -> {
                        binding?.let { ui ->
                            ui.btnDownload.visibility = View.VISIBLE
                            ui.btnDownload.text = requireContext().getString(R.string.details_install)
                            ui.loadingProgressbar.visibility = View.GONE
                            ui.downloadProgress.visibility = View.GONE
                            ui.btnDownload.setBackgroundResource(R.drawable.bg_details_button)
                            // The half-transparent button marks an install in progress.
                            // setAppState and the start of this method set the alpha back to 1.
                            ui.btnDownload.alpha = 0.5f
                        }
                    }

                    else -> {
                        // Any other install result brings back a fresh Download button with zero
                        // progress, so the user can start over.
                        binding?.let { ui ->
                            downloadState = DownloadState.Normal
                            downloadProcess = 0
                            ui.btnDownload.visibility = View.VISIBLE
                            ui.btnDownload.text = requireContext().getString(R.string.details_download)
                            ui.downloadProgress.setProgressValue(downloadProcess)
                            ui.loadingProgressbar.visibility = View.GONE
                            ui.downloadProgress.visibility = View.GONE
                            ui.btnDownload.setBackgroundResource(R.drawable.bg_details_button)
                        }
                    }
                }
            }
        } else {
            if (state == InstallState.SUCCESS && !unInstall && packageInstalled) {
                binding?.let { ui ->
                    if (SpecialApplicationConstant.SPECIAL_APP.contains(this@AppDetailsNewFragment.packageName)) {
                        ui.btnDownload.visibility = View.GONE
                        ui.loadingProgressbar.visibility = View.GONE
                        ui.downloadProgress.visibility = View.GONE
                    } else {
                        ui.btnDownload.visibility = View.VISIBLE
                        ui.btnDownload.text = getString(R.string.details_open)
                        ui.loadingProgressbar.visibility = View.GONE
                        ui.downloadProgress.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_download -> {
                // An installed app is launched straight away. A completed download is installed,
                // and in every other state a new download starts.
                if (PackageUtil.isInstalled(requireContext(), packageName)) {
                    packageInstalled = true
                    PackageUtil.launchAPP(requireContext(), packageName)
                } else if (downloadState == DownloadState.Completed) {
                    val app = viewModel.appInfo.value?.app ?: return
                    // When the service has no file list, the files are taken from the app's
                    // download folder for this version. If neither source has files, a toast is
                    // shown and nothing is installed.
                    var downloadFiles: List<File>? = DownloadManager.getDownloadService().getDownloadFiles(packageName)
                    if (downloadFiles == null) {
                        val downloadDir = PathUtil.getAppDownloadDir(
                            requireContext(), app.packageName, app.versionCode
                        )
                        if (downloadDir.exists()) downloadFiles = downloadDir.listFiles()?.toList()
                    }
                    if (downloadFiles == null) {
                        Toast.makeText(requireContext(), "安装打开失败", Toast.LENGTH_SHORT).show()
                        return
                    }
                    InstallActivity.startApp(requireContext(), app, downloadFiles)
                } else {
                    val downLoadUrlInfo = viewModel.appInfo.value ?: return
                    // Pending is drawn first, so the spinner appears and the progress counter is
                    // reset before the service starts working.
                    setAppState(DownloadState.Pending, null)
                    DownloadManager.getDownloadService().startDownloadApk(downLoadUrlInfo)
                }
            }

            R.id.download_progress -> {
                // The progress view pauses an active download when tapped. In any other state,
                // including Paused, the tap asks the service to download again.
                if (downloadState == DownloadState.Downloading
                    || downloadState == DownloadState.Started
                ) {
                    DownloadManager.getDownloadService().stopDownloadApk(packageName)
                } else {
                    val downLoadUrlInfo = viewModel.appInfo.value ?: return
                    setAppState(DownloadState.Pending, null)
                    DownloadManager.getDownloadService().startDownloadApk(downLoadUrlInfo)
                }
            }
        }
    }

    /**
     * All download-state rendering goes through here. First the state is stored and the percentage
     * merged, then packageInstalled overrides everything, and then one branch per state picks
     * which of the three views is visible.
     */
    fun setAppState(newState: DownloadState, process: Int?) {
        binding?.btnDownload?.alpha = 1f
        downloadState = newState
        if (newState == DownloadState.Pending) downloadProcess = 0
        // The percentage only moves upward. With downloadProcess at 40, a progress of 30 keeps 40,
        // a progress of 55 stores 55, and a Pending state first drops it to 0.
        if (process != null && process >= downloadProcess) downloadProcess = process
        Log.e(TAG, "setAppState state:$downloadState , process:$downloadProcess")
        binding?.let { ui ->
            if (packageInstalled) {
                if (SpecialApplicationConstant.SPECIAL_APP.contains(packageName)) {
                    ui.btnDownload.visibility = View.GONE
                    ui.loadingProgressbar.visibility = View.GONE
                    ui.downloadProgress.visibility = View.GONE
                } else {
                    ui.btnDownload.visibility = View.VISIBLE
                    ui.btnDownload.text = requireContext().getText(R.string.details_open)
                    ui.loadingProgressbar.visibility = View.GONE
                    ui.downloadProgress.visibility = View.GONE
                }
                return
            }
            when (newState) {
                DownloadState.Started, DownloadState.Downloading -> {
                    // While downloading, the progress view shows a pause icon, matching onClick,
                    // which stops the download on a tap.
                    ui.downloadProgress.setIconDrawable(R.drawable.ic_app_pause)
                    ui.btnDownload.visibility = View.GONE
                    ui.loadingProgressbar.visibility = View.GONE
                    ui.downloadProgress.visibility = View.VISIBLE
                    ui.downloadProgress.setProgressValue(downloadProcess)
                }

                DownloadState.Paused -> {
                    ui.btnDownload.visibility = View.GONE
                    ui.loadingProgressbar.visibility = View.GONE
                    ui.downloadProgress.visibility = View.VISIBLE
                    // While paused, the download icon offers resuming, and the bar keeps the last
                    // percentage.
                    ui.downloadProgress.setIconDrawable(R.drawable.ic_app_download)
                    ui.downloadProgress.setProgressValue(downloadProcess)
                }

                DownloadState.Normal -> {
                    ui.btnDownload.visibility = View.VISIBLE
                    ui.btnDownload.text = requireContext().getString(R.string.details_download)
                    ui.loadingProgressbar.visibility = View.GONE
                    ui.downloadProgress.visibility = View.GONE
                }

                DownloadState.Pending -> {
                    ui.btnDownload.visibility = View.GONE
                    ui.loadingProgressbar.visibility = View.VISIBLE
                    ui.downloadProgress.visibility = View.GONE
                }

                DownloadState.Completed -> {
                    ui.btnDownload.visibility = View.VISIBLE
                    // A finished download that is not yet installed offers the Install action,
                    // which onClick handles through the stored download files.
                    ui.btnDownload.text = requireContext().getString(R.string.btn_install)
                    ui.loadingProgressbar.visibility = View.GONE
                    ui.downloadProgress.visibility = View.GONE
                }

                else -> {
                    ui.btnDownload.visibility = View.VISIBLE
                    ui.btnDownload.text = requireContext().getString(R.string.details_download)
                    ui.loadingProgressbar.visibility = View.GONE
                    ui.downloadProgress.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lookup coroutine is cancelled and this fragment is removed from the download
        // service's listeners before the binding is cleared. Later callbacks then find a null
        // binding and change only the fields.
        stateJob?.cancel()
        stateJob = null
        DownloadManager.getDownloadService().removeDownloadListener(this)
        binding = null
    }

    private fun showError(exInfoBean: ExInfoBean) {
        // Only codes above zero show the tip. Tapping its update area runs the bean's action once
        // and hides the tip again.
        if (exInfoBean.code > 0) {
            Log.e(TAG, "downloadViewManager: exceptionInfo code = ${exInfoBean.code} " + ",flag = ${exInfoBean.flag}")
            binding?.let { ui ->
                ui.layoutDetailsTip.clRootTip.visibility = View.VISIBLE
                ui.layoutDetailsTip.flUpdate.setOnClickListener {
                    exInfoBean.run.run()
                    ui.layoutDetailsTip.clRootTip.visibility = View.GONE
                }
            }
            // The loading dialog also closes on an error, so the user is not left behind it.
            dismissDialog(loadingDialog)
        }
    }

    companion object {
        const val TAG = "AppDetailsNewFragment"
        fun newInstance(): AppDetailsNewFragment = AppDetailsNewFragment()
        /**
         * Keys for the arguments that onCreateView and initView read. TAG_DialogLoading is both
         * the dialog's fragment tag and the saved-state key.
         */
        const val appPackageNameKey = "appPackageName"
        const val AppNameKey = "AppName"
        const val TAG_DialogLoading = "TAG_DialogLoading"
    }
}
