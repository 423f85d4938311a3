/*
 * Adds vertical fading edges to a FrameLayout, but reports strengths pushed in from outside
 * instead of working them out from its own scroll.
 */
package com.zallezo.component.rebound

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the inner scroll view and draws vertical fading edges whose strengths are set from outside
 * (ZallezoReboundInnerScrollViewHelper follows the inner view's scroll position with them).
 */
class ZallezoReboundRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * The platform draws no fade at 0 and a fade of the full edge length at 1.
     */
    private var topFadingEdgeStrength = 0f
    private var bottomFadingEdgeStrength = 0f

    init {
        // The edges are drawn by View.draw, which a ViewGroup skips unless it draws itself.
        setWillNotDraw(false)
        isVerticalFadingEdgeEnabled = true
    }

    /**
     * This does not invalidate, so a new strength shows at the next draw.
     */
    fun setTopFadingEdgeStrength(strength: Float) {
        topFadingEdgeStrength = strength
    }

    fun setBottomFadingEdgeStrength(strength: Float) {
        bottomFadingEdgeStrength = strength
    }

    override fun getTopFadingEdgeStrength(): Float = topFadingEdgeStrength

    override fun getBottomFadingEdgeStrength(): Float = bottomFadingEdgeStrength
}
