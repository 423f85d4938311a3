/*
 * Hosts the app details fragment and passes the package name and app name from its launch intent
 * into the fragment's arguments. `start` is the entry point that builds that intent. It records
 * whether the activity is between `onResume` and `onPause` and exposes this through a read-only
 * property. The screen closes on resume when `DownloadManager` reports no login. On a
 * configuration change it closes if the locales differ from those captured at creation, and
 * otherwise recreates itself.
 */
package com.app.store.ui.details.new_

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.app.store.R
import com.app.store.databinding.ActivityAppDetailsBinding
import com.app.store.manager.DownloadManager

class AppDetailsNewActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "AppDetailsNewActivity"
        const val AppPackageNameKey = "AppPackageNameKey"
        const val AppNameKey = "AppName"

        fun start(context: Context, pkg: String, appName: String) {
            val intent = Intent(context, AppDetailsNewActivity::class.java)
            intent.putExtra(AppPackageNameKey, pkg)
            intent.putExtra(AppNameKey, appName)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAppDetailsBinding
    /**
     * This is a copy of the configuration taken in `onCreate`. It is never updated afterwards, so
     * locale checks always compare against the creation-time locales.
     */
    private lateinit var mConfig: Configuration

    private var activityResume: Boolean = false
    /**
     * True only while the activity is resumed, and false again after `onPause`.
     */
    val activityResumeState: Boolean
        get() = activityResume

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // Either extra is null if the intent lacked it, and that null is passed on to the fragment
        // unchanged.
        val appPackageName = intent.getStringExtra(AppPackageNameKey)
        val appName = intent.getStringExtra(AppNameKey)

        mConfig = Configuration(resources.configuration)

        // After a recreation the fragment manager restores the existing fragment, so replacing it
        // here would discard its restored state.
        if (savedInstanceState == null) {
            val appDetailsNewFragment = AppDetailsNewFragment.newInstance()
            appDetailsNewFragment.arguments = Bundle()
            appDetailsNewFragment.arguments?.putString(AppDetailsNewFragment.appPackageNameKey, appPackageName)
            appDetailsNewFragment.arguments?.putString(AppDetailsNewFragment.AppNameKey, appName)
            // `commitNow` attaches the fragment synchronously, before `onCreate` returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, appDetailsNewFragment)
                .commitNow()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val locales = newConfig.locales
        // When the locales changed the activity finishes instead of recreating. Any other handled
        // configuration change rebuilds the activity.
        if (locales != mConfig.locales) {
            this@AppDetailsNewActivity.finish()
        } else {
            this@AppDetailsNewActivity.recreate()
        }
    }

    override fun onResume() {
        super.onResume()
        activityResume = true
        // This is checked on every resume, so returning to this screen after a logout closes it.
        if (!DownloadManager.isLogin()) {
            this.finish()
        }
    }

    override fun onPause() {
        super.onPause()
        activityResume = false
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
