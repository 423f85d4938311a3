// Stand-in for AutoSize's AutoSizeConfig (me.jessyan.autosize; no registry serves it): the
// settings, and the adaptation each activity gets when created: its density becomes the screen
// width over the design width the manifest declares (meta-data design_width_in_dp).
package me.jessyan.autosize

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.DisplayMetrics

class AutoSizeConfig private constructor() {
    private var customFragment = false
    private var listener: onAdaptListener? = null
    private var width = 0
    private var height = 0
    private var designWidthInDp = 0

    /** The screen width in pixels that densities are computed from. */
    val screenWidth: Int get() = width

    /** Kept for fragments that adapt themselves; no fragment here does. */
    fun setCustomFragment(customFragment: Boolean): AutoSizeConfig {
        this.customFragment = customFragment
        return this
    }

    fun setOnAdaptListener(listener: onAdaptListener): AutoSizeConfig {
        this.listener = listener
        return this
    }

    fun setScreenWidth(screenWidth: Int): AutoSizeConfig {
        width = screenWidth
        return this
    }

    /** Kept; the adaptation goes by the width alone. */
    fun setScreenHeight(screenHeight: Int): AutoSizeConfig {
        height = screenHeight
        return this
    }

    /** Called once by InitProvider, before Application.onCreate. */
    internal fun init(application: Application) {
        designWidthInDp = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData.getInt("design_width_in_dp")
        width = application.resources.displayMetrics.widthPixels
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                adapt(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun adapt(activity: Activity) {
        listener?.onAdaptBefore(activity, activity)
        val density = width.toFloat() / designWidthInDp
        // Only the activity's display metrics change here; AutoSize itself also rescales the
        // application's display metrics along with the activity's.
        activity.resources.displayMetrics.let {
            it.density = density
            it.scaledDensity = density * activity.resources.configuration.fontScale
            it.densityDpi = (density * DisplayMetrics.DENSITY_DEFAULT).toInt()
        }
        listener?.onAdaptAfter(activity, activity)
    }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }
}
