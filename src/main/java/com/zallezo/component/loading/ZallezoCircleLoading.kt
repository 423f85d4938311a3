/*
 * A Drawable that draws a track ring and a rotating arc sized to its bounds. The start and stop
 * methods only move between a running clock and a frozen angle. angle() joins the two, and draw
 * reads it on each pass.
 */
package com.zallezo.component.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import kotlin.math.min

/**
 * Circle loading indicator: a faint ring with an arc that turns once per ROUND_DURATION while
 * started. Each draw places the arc by the time passed, so the owner redraws it to animate; the arc
 * stays where it is once stopped.
 */
class ZallezoCircleLoading(context: Context) : Drawable() {
    /**
     * The arc uses the theme's colorAccent, or DEFAULT_COLOR when the theme has none.
     */
    private val arcColor = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent)).run {
        getColor(0, DEFAULT_COLOR).also { recycle() }
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()
    private var turning = false
    private var startTime = 0L
    private var stoppedAngle = 0f

    fun startAnimator() {
        if (!turning) {
            // Goes on from the angle it stopped at.
            startTime = SystemClock.uptimeMillis() - (stoppedAngle / 360f * ROUND_DURATION).toLong()
            turning = true
        }
    }

    fun stopAnimator() {
        // The angle is captured while turning is still true, so it reflects the live position.
        stoppedAngle = angle()
        turning = false
    }

    private fun angle(): Float {
        if (!turning) return stoppedAngle
        // For example, 1250 ms elapsed gives 250 ms into the round, which is 90 degrees.
        return (SystemClock.uptimeMillis() - startTime) % ROUND_DURATION * 360f / ROUND_DURATION
    }

    override fun draw(canvas: Canvas) {
        // For bounds of 100 px, the stroke is 10 and the radius is 45, so the stroke stays inside
        // the bounds.
        val stroke = min(bounds.width(), bounds.height()) / 10f
        val radius = min(bounds.width(), bounds.height()) / 2f - stroke / 2
        oval.set(
            bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
            bounds.exactCenterX() + radius, bounds.exactCenterY() + radius
        )
        paint.strokeWidth = stroke
        // Setting the colour resets the alpha, so the alpha has to be set after it.
        paint.color = arcColor
        paint.alpha = TRACK_ALPHA
        canvas.drawOval(oval, paint)
        paint.alpha = 255
        // Subtracting 90 puts angle 0 at 12 o'clock.
        canvas.drawArc(oval, angle() - 90f, SWEEP_ANGLE, false, paint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        private const val ROUND_DURATION = 1000L
        private const val SWEEP_ANGLE = 90f
        private const val TRACK_ALPHA = 64
        private const val DEFAULT_COLOR = 0xFF1A73E8.toInt()
    }
}
