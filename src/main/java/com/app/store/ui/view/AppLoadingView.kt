/*
 * Runs a looping Lottie loading animation only while the view is attached, shown and in a visible
 * window, and pauses it otherwise. Attach, aggregated visibility, detach and night-mode changes
 * all go through updateAnimation, which alone chooses between pause and resume. The night-mode
 * bits are kept so that a theme switch reloads the animation.
 */
package com.app.store.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.app.store.R

class AppLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    /**
     * Holds only the night-mode bits of uiMode, so onConfigurationChanged reloads the animation
     * when day/night flips and ignores other configuration changes.
     */
    private var nightMode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    init {
        repeatCount = ValueAnimator.INFINITE
        setAnimation(R.raw.app_loading)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation(isShown)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        updateAnimation(isVisible)
    }

    override fun onDetachedFromWindow() {
        updateAnimation(false)
        super.onDetachedFromWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val uiMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Reload the animation so it picks up the resources of the new night mode
        if (uiMode != nightMode) {
            nightMode = uiMode
            pauseAnimation()
            setAnimation(R.raw.app_loading)
            updateAnimation(isShown)
        }
    }

    private fun updateAnimation(visible: Boolean) {
        // Pauses unless all three hold, so a shown, attached view whose window is not VISIBLE
        // stays paused; the isAnimating check below keeps a running animation from being resumed
        // again.
        if (!visible || !isAttachedToWindow || windowVisibility != View.VISIBLE) {
            pauseAnimation()
            return
        }
        if (!isAnimating) {
            resumeAnimation()
        }
    }
}
