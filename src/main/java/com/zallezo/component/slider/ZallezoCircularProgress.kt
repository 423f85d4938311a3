/*
 * A View that draws a progress arc over a faint track, with an optional tinted icon in the middle,
 * all sized to the padded content box. Colours come from the kit's primary text colour through
 * themeApply, which init also calls. A setter then invalidates the view, and onDraw works out the
 * geometry again each time.
 */
package com.zallezo.component.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import com.zallezo.component.color.getPrimary

/**
 * Progress ring (0..100) with an icon drawn in its centre, such as pause while downloading or
 * download while paused.
 */
class ZallezoCircularProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val ring = RectF()
    private var icon: Drawable? = null

    /** The value last set, clamped to 0..100. */
    var progress = 0
        private set

    init {
        themeApply()
    }

    fun setProgressValue(value: Int) {
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    fun setIconDrawable(@DrawableRes resId: Int) {
        // mutate keeps the tint from changing other users of the same drawable. A resId of 0
        // removes the icon.
        icon = if (resId == 0) null else AppCompatResources.getDrawable(context, resId)?.mutate()
        icon?.setTint(getPrimary())
        invalidate()
    }

    /**
     * Re-reads the kit colours, e.g. after a night-mode change: the arc and icon take the primary
     * text colour and the track the same colour at 20 % alpha.
     */
    fun themeApply() {
        val primary = getPrimary()
        progressPaint.color = primary
        trackPaint.color = ColorUtils.setAlphaComponent(primary, 0x33)
        icon?.setTint(primary)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ring fits the smaller side of the area inside the padding.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        // Nothing is drawn when the padding leaves no room.
        if (size <= 0) return
        val stroke = size / 10f
        trackPaint.strokeWidth = stroke
        progressPaint.strokeWidth = stroke
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // For size 100 the stroke is 10 and the radius is 45, so the stroke stays inside the box.
        val radius = (size - stroke) / 2f
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius)
        // The arc sweeps progress times 3.6 degrees, so a progress of 25 gives 90 degrees.
        canvas.drawOval(ring, trackPaint)
        // Starts at 12 o'clock and runs clockwise.
        canvas.drawArc(ring, -90f, progress * 3.6f, false, progressPaint)
        icon?.let {
            // The icon spans half the ring's size, so size 100 gives a centred 50 px square.
            val half = (size / 4f).toInt()
            it.setBounds(cx.toInt() - half, cy.toInt() - half, cx.toInt() + half, cy.toInt() + half)
            it.draw(canvas)
        }
    }
}
