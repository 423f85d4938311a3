/*
 * Shows one app's name, version and icon, which arrive as intent extras built by `startApp`, and
 * drives installing its APK files from a single button. The button's behaviour follows `state`,
 * which is null before any install, `START` while installing, then `SUCCESS` or `FAILURE`. The
 * activity registers itself with `DownloadManager` as a `DownloadService.OnDownloadListener`.
 * `onAppInstallState` callbacks, and the button's own click, move `state` through
 * `setInstallState`, which also relabels the button. The activity finishes itself on failure, on
 * logout, on a skin-changing configuration change, or when this package is uninstalled.
 */
package com.app.store.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.app.store.constant.DownloadState
import com.app.store.constant.InstallState
import com.app.store.constant.InstallState.FAILURE
import com.app.store.constant.InstallState.START
import com.app.store.constant.InstallState.SUCCESS
import com.app.store.constant.SpecialApplicationConstant
import com.app.store.databinding.ActivityInstallBinding
import com.app.store.entity.DownLoadProgressBean
import com.app.store.manager.DownloadManager
import com.app.store.manager.StatusNotificationsManager
import com.app.store.service.DownloadService
import com.app.store.util.PackageUtil
import com.app.store.util.SkinAttribute
import com.app.store.util.installStrApk
import com.aurora.gplayapi.data.models.App
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class InstallActivity : AppCompatActivity(), DownloadService.OnDownloadListener {
    private lateinit var binding: ActivityInstallBinding
    /**
     * Null means no install has been started or reported yet, so a click starts one.
     */
    private var state: InstallState? = null
    private val skinAttribute = SkinAttribute()
    var packageNameStr: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before `super.onCreate`, ahead of any view inflation.
        skinAttribute.init(this)
        super.onCreate(savedInstanceState)
        binding = ActivityInstallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()
        // Falls back to an empty string when the extra is absent, so the package comparisons below
        // simply never match.
        packageNameStr = intent.getStringExtra(packageNameKey) ?: ""
        initView()
        initService()
    }


    /**
     * Registers for callbacks first, then replays an install that is already in progress for this
     * package, so a reopened screen shows the installing state at once.
     */
    private fun initService() {
        DownloadManager.setServiceInitListener(this)
        if (DownloadManager.getDownloadService().appIsInstall(packageNameStr)) {
            onAppInstallState(packageNameStr, InstallState.START, false)
        }
    }

    private fun initView() {
        // The `!!` reads throw if the activity was started without these extras; `startApp` always
        // puts all of them.
        val appName: String = intent.getStringExtra(appNameKey)!!
        val version: String = intent.getStringExtra(versionKey)!!
        val iconUrl: String = intent.getStringExtra(iconUrlKey)!!
        val apkPathList: ArrayList<String> = intent.getStringArrayListExtra(apkPathListKey)!!
        Glide.with(this).load(iconUrl)
            .transform(RoundedCorners(24)).into(binding.ivIcon)
        binding.tvPackageName.text = appName
        binding.headerView.setTitle(appName)
        binding.headerView.binding.tvTitle.setTextColor(getColor(com.app.store.R.color.app_list_title_text))
        binding.tvVersion.text = version
        binding.btnInstall.setOnClickListener {
            Log.e(TAG, "click install $state")
            // Only null and `SUCCESS` act. While `START` is set, clicks are ignored, which keeps a
            // second install of the same files from being launched.
            when (state) {
                null -> {
                    StatusNotificationsManager.getInstance()
                        .NotificationsInstallStatus(packageNameStr, START)
                    // Sets `START` synchronously, before the IO coroutine begins, so a fast second
                    // tap already falls into the ignored branch.
                    onAppInstallState(packageNameStr, START, false)
                    Log.e(TAG, "install ==> $packageNameStr")
                    lifecycleScope.launch(Dispatchers.IO) {
                        installStrApk(apkPathList, this@InstallActivity, packageNameStr, "")
                    }
                }

                SUCCESS -> {
                    // Packages listed in `SPECIAL_APP` are not launched after install; the screen
                    // just closes.
                    if (!SpecialApplicationConstant.SPECIAL_APP.contains(packageNameStr)) {
                        PackageUtil.launchAPP(this, packageNameStr)
                    }
                    finish()
                }

                else -> {}
            }
        }
    }

    /**
     * The only place `state` changes, so the click handler always sees the state the button label
     * reflects.
     */
    private fun setInstallState(state: InstallState?) {
        this.state = state
        when (state) {
            SUCCESS -> {
                binding.btnInstall.setText(
                    if (SpecialApplicationConstant.SPECIAL_APP.contains(packageNameStr)) com.app.store.R.string.finish
                    else com.app.store.R.string.details_open
                )
            }

            START -> {
                binding.btnInstall.setText(com.app.store.R.string.details_install)
            }

            FAILURE -> {
                Toast.makeText(this, "安装失败请重新下载", Toast.LENGTH_SHORT).show()
                finish()
            }

            null -> {
                binding.btnInstall.setText(com.app.store.R.string.btn_install)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so logging out elsewhere closes this screen when the user
        // returns to it.
        if (!DownloadManager.isLogin()) {
            finish()
        }
    }

    override fun onDownloadStata(packageName: String, state: DownloadState) {
    }

    override fun onAppInstallState(packageName: String, state: InstallState, unInstall: Boolean) {
        Log.e(TAG, "onAppInstallState $packageName $state $unInstall $packageNameStr")
        // `unInstall` separates removal events from install events for the same callback.
        if (!unInstall) {
            if (packageName == packageNameStr) {
                binding.btnInstall.setBackgroundResource(
                    if (state == SUCCESS) com.app.store.R.drawable.btn_bg_round_black_radius_8_80
                    else com.app.store.R.drawable.install_button_installing_background
                )
                setInstallState(state)
            } else {
                if (PackageUtil.isInstalled(this, packageNameStr)){
                    setInstallState(SUCCESS)
                }
            }
        } else {
            // Only a successful removal of this same package closes the screen.
            if (packageName == packageNameStr && state == SUCCESS) {
                finish()
            }
        }

    }

    override fun onDownloadProcess(process: DownLoadProgressBean) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When `checkAndUpdateUi` returns true, the activity finishes rather than redrawing
        // itself.
        if (skinAttribute.checkAndUpdateUi(this, newConfig)) {
            Log.e(TAG, "onConfigurationChanged ==> finish")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further install callbacks from reaching this destroyed activity and its released
        // binding.
        DownloadManager.getDownloadService().removeDownloadListener(this)
        skinAttribute.onDestroy()
    }

    companion object {
        private const val TAG = "InstallActivity"
        private val appNameKey = "appName"
        private val versionKey = "version"
        private val iconUrlKey = "iconUrl"
        private val apkPathListKey = "apkPathList"
        private val packageNameKey = "packagerName"
        /**
         * Converts each file to its absolute path so the whole list fits in a string-list extra.
         * For example, two split files become a two-element `ArrayList`, which `initView` hands
         * unchanged to `installStrApk`.
         */
        fun startApp(context: Context, app: App, files: List<File>) {
            val intent = Intent(context, InstallActivity::class.java)
            intent.putExtra(appNameKey, app.displayName)
            intent.putExtra(versionKey, app.versionName)
            intent.putExtra(iconUrlKey, app.iconArtwork.url)
            intent.putExtra(packageNameKey, app.packageName)
            val paths = ArrayList<String>()
            files.forEach { paths.add(it.absolutePath) }
            intent.putExtra(apkPathListKey, paths)
            Log.e(TAG, "install ${app.displayName} files ==> $paths")
            context.startActivity(intent)
        }
    }
}
