/*
 * Recreates app-list and details activities when their window size changes, and sets AutoSize's
 * screen size from the window before each adaptation. As lifecycle callbacks, it builds a Page in
 * onActivityCreated and keeps it in a map keyed by the activity. The Page holds the decor view, a
 * layout-change listener and a refresh runnable. onActivityDestroyed drops that entry and detaches
 * both, so no pending recreate outlives the activity. As an onAdaptListener, it updates
 * AutoSizeConfig's width and height before adaptation and logs the result afterward.
 */
package com.app.store.util

import android.app.Activity
import android.app.Application
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.app.store.ui.details.new_.AppDetailsNewActivity
import com.app.store.ui.list.AppListActivity
import kotlin.math.roundToInt
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener

class WindowResizeRefresh : Application.ActivityLifecycleCallbacks, onAdaptListener {
    private val pages = mutableMapOf<Activity, Page>()

    override fun onAdaptBefore(target: Any, activity: Activity) {
        updateDesignSize(activity)
    }

    override fun onAdaptAfter(target: Any, activity: Activity) {
        Log.d("WindowResizeRefresh", "Adapt ${activity.javaClass.simpleName}: designWidth=${AutoSizeConfig.getInstance().screenWidth}, density=${activity.resources.displayMetrics.density}")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only these two activity types get a Page, and every other activity is ignored.
        if (activity !is AppListActivity && activity !is AppDetailsNewActivity) return
        val page = Page(activity)
        pages[activity] = page
        page.view.addOnLayoutChangeListener(page.listener)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // An untracked activity gives null here, so nothing is detached.
        pages.remove(activity)?.run {
            view.removeCallbacks(refresh)
            view.removeOnLayoutChangeListener(listener)
        }
    }

    private class Page(val activity: Activity) {
        val view: View = activity.window.decorView
        val refresh = Runnable {
            // A posted refresh can run after the activity starts finishing, and recreating it then
            // would be pointless.
            if (activity.isFinishing || activity.isDestroyed) return@Runnable
            Log.d("WindowResizeRefresh", "Recreate ${activity.javaClass.simpleName}: ${view.width}x${view.height}")
            activity.recreate()
        }

        // Recreates the activity, debounced, once the decor view's size actually changes
        val listener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val width = right - left
            val height = bottom - top
            val oldWidth = oldRight - oldLeft
            val oldHeight = oldBottom - oldTop
            // This skips the first layout, where the old size is zero, and skips layouts that keep
            // the same size. For example, 1080x2400 to 1080x2400 returns here, while 1080x2400 to
            // 2200x2400 schedules a refresh.
            if (width <= 0 || height <= 0 || oldWidth <= 0 || oldHeight <= 0 || (width == oldWidth && height == oldHeight)) {
                return@OnLayoutChangeListener
            }

            // Each size change cancels the pending refresh and reposts it, so a drag resize gives
            // a single recreate 300 ms after the last change.
            view.removeCallbacks(refresh)
            view.postDelayed(refresh, 300L)
        }
    }

    companion object {
        fun applyPagePadding(activity: Activity, view: View) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowManager: WindowManager = activity.windowManager
                windowManager.currentWindowMetrics.bounds.width()
                windowManager.maximumWindowMetrics.bounds.width()
            } else {
                activity.isInMultiWindowMode
            }
            // This is 64 dp converted to pixels: at density 2.75 it gives 176 px on both sides.
            val horizontal = (64 * activity.resources.displayMetrics.density).roundToInt()
            view.setPadding(horizontal, view.paddingTop, horizontal, view.paddingBottom)
        }

        @Suppress("DEPRECATION")
        private fun updateDesignSize(activity: Activity) {
            val size = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // This uses the largest bounds the window could take, not its current bounds.
                activity.windowManager.maximumWindowMetrics.bounds.run { Point(width(), height()) }
            } else {
                Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }
            }
            // A zero dimension is skipped so AutoSizeConfig keeps its previous size.
            if (size.x > 0 && size.y > 0) {
                AutoSizeConfig.getInstance().setScreenWidth(size.x).setScreenHeight(size.y)
            }
        }
    }
}
