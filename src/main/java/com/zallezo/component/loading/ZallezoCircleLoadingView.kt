/*
 * Hosts a ZallezoCircleLoading drawable and paints it at a size taken from dimension resources,
 * which onMeasure passes through sizeWhenExactly against each spec. After the first post, it
 * starts the drawable's animator and redraws itself every TIMER_VALUE milliseconds while visible.
 * setVisibility restarts that cycle when the view becomes visible and otherwise stops the
 * animator.
 */
package com.zallezo.component.loading

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.zallezo.component.R
import com.zallezo.zui_common.ktx.getDimen
import com.zallezo.zui_common.ktx.measureSpecBySize
import com.zallezo.zui_common.ktx.sizeWhenExactly

class ZallezoCircleLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val loadingDrawable: ZallezoCircleLoading by lazy {
        ZallezoCircleLoading(context)
    }
    private var loadingWidth = getDimen(context, R.dimen.zallezo_circle_loading_view_width)
    private var loadingHeight = getDimen(context, R.dimen.zallezo_circle_loading_view_height)

    init {
        post {
            // 刷新ui
            refreshLoading()
            loadingDrawable.startAnimator()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        loadingWidth = sizeWhenExactly(widthMeasureSpec, loadingWidth)
        loadingHeight = sizeWhenExactly(heightMeasureSpec, loadingHeight)
        // Both dimensions are fixed in the stored fields here, so later draws reuse them.
        super.onMeasure(measureSpecBySize(loadingWidth), measureSpecBySize(loadingHeight))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bounds come from the stored fields rather than the view's laid-out width and height.
        loadingDrawable.setBounds(0, 0, loadingWidth, loadingHeight)
        loadingDrawable.draw(canvas)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (this.visibility == View.VISIBLE) {
            loadingDrawable.startAnimator()
            refreshLoading()
        } else {
            loadingDrawable.stopAnimator()
        }
    }

    fun stopAnimator() {
        loadingDrawable.stopAnimator()
    }

    private fun refreshLoading() {
        // Each tick schedules the next one only while visible, so hiding the view ends the chain.
        postDelayed({
            if (this.visibility == View.VISIBLE) {
                invalidate()
                refreshLoading()
            }
        }, TIMER_VALUE)
    }

    companion object {
        private const val TIMER_VALUE = 60L
    }
}
