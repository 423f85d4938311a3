/*
 * Runs the login screen, where the user picks a device profile and then signs in through
 * LoginViewModel. Clicks and the profile choice go to the view model. Its authData LiveData and
 * exInfo flow come back as navigation and dialog changes. Once authData holds a non-blank email
 * and token, the screen opens AppListActivity and closes itself. The user-check dialog's confirm
 * action starts the system account login; its result makes the view model fetch auth data again.
 */
package com.app.store.ui.login

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.app.store.R
import com.app.store.databinding.ActivityLoginBinding
import com.app.store.manager.CacheDataManager
import com.app.store.manager.DialogManager
import com.app.store.ui.dialog.BaseDialogFragment
import com.app.store.ui.dialog.LoadingDialog
import com.app.store.ui.dialog.UserCheckDialog
import com.app.store.ui.home.LoginViewModel
import com.app.store.ui.list.AppListActivity
import com.app.store.util.SkinAttribute
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    private val TAG = LoginActivity::class.java.simpleName
    private lateinit var binding: ActivityLoginBinding
    private var loginViewModel = LoginViewModel()
    private var skinAttribute = SkinAttribute()
    var loadingDialog: LoadingDialog? = null
    val userCheckDialog = UserCheckDialog()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so it runs ahead of the fragment restore and view
        // inflation below.
        skinAttribute.init(this)
        super.onCreate(savedInstanceState)
        // Dialogs that the fragment manager brings back on recreation have neither this screen's
        // listeners nor its request, so they are closed; tapping Log in shows them again.
        supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().forEach { it.dismiss() }
        supportActionBar?.hide()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sets the phone profile up front, so logging in without touching the radio group still
        // uses it.
        loginViewModel.setPropertiesId(com.aurora.gplayapi.R.raw.gplayapi_hw_mate20)
        binding.rgDeviceInfo.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_device_phone) {
                loginViewModel.setPropertiesId(com.aurora.gplayapi.R.raw.gplayapi_hw_mate20)
            } else if (checkedId == R.id.rb_device_tv) {
                loginViewModel.setPropertiesId(com.aurora.gplayapi.R.raw.gplayapi_bravia_vu23_bak)
            }
        }
        binding.login.setOnClickListener {
            loginViewModel.login(this)
        }

        binding.tvGetMgUser.setOnClickListener {
            loginViewModel.loginWithoutLoading(this)
        }

        // The launcher is registered during onCreate, as AndroidX requires before the activity
        // starts. Its callback runs on any return from the login screen, whatever the result code.
        val activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                showLoadingDialog()
                loginViewModel.getAuthDataAfterSystemLogin()
            }
        userCheckDialog.setConfirm {
            val intent = Intent()
            intent.action = "com.google.android.gms.auth.login.LOGIN"
            activityLauncher.launch(intent)
        }
        userCheckDialog.setCancel {
            finish()
        }
        loginViewModel.authData.observe(this) { authData ->
            if (authData?.email.isNullOrBlank() == false && authData?.authToken.isNullOrBlank() == false) {
                val intent = Intent(this, AppListActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
        exceptionOperate()
    }

    private fun exceptionOperate() {
        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            loginViewModel.exInfo.collect {
                Log.e(TAG, "exceptionOperate: ExInfoBean = $it")
                // Null emissions carry no event and are skipped.
                if (it == null) return@collect
                if (it.code == 2) {
                    showLoadingDialog()
                } else if (it.code == 1) {  //网络异常：关闭加载弹窗，并提示用户网络异常
                    loadingDialog?.let {
                        DialogManager.dismissDialog(supportFragmentManager, it)
                        loadingDialog = null
                    }
                    Toast.makeText(applicationContext, "网络异常", Toast.LENGTH_SHORT).show()
                } else if (it.code == 3) {
                    // Code 3 shows a fresh loading dialog and then the user-check dialog on top of
                    // it.
                    showLoadingDialog()
                    DialogManager.showDialog(supportFragmentManager, userCheckDialog)
                } else if (it.code == 4) {
                    DialogManager.dismissDialog(supportFragmentManager, userCheckDialog)
                }
            }
        }
    }

    /**
     * Any loading dialog already showing is dismissed first, so at most one is tracked in
     * loadingDialog at a time.
     */
    fun showLoadingDialog() {
        loadingDialog?.let {
            DialogManager.dismissDialog(supportFragmentManager, it)
            loadingDialog = null
        }
        loadingDialog = LoadingDialog.newInstance()
        loadingDialog?.let {
            DialogManager.showDialog(supportFragmentManager, it)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The locale is checked first. If the locale and the UI mode change together, only
        // applySkin(this, true) runs.
        if (CacheDataManager.instance.isChangeLocaleAndUpdate(newConfig)) {
            skinAttribute.applySkin(this, true)
        } else if (CacheDataManager.instance.isChangeUIModeAndUpdate(newConfig)) {
            skinAttribute.applySkin(this, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
