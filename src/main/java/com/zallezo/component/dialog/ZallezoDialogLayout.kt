/*
 * Draws the dialog panel from one GradientDrawable used both as its background and as its clip
 * shape.
 */
package com.zallezo.component.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zallezo.component.R

/**
 * The dialog's panel: a ConstraintLayout whose background is a rounded rectangle that also clips
 * its children.
 */
class ZallezoDialogLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * This drawable is the background, and the default outline provider takes the rounded shape
     * from it.
     */
    private val panel = GradientDrawable().apply {
        setColor(context.getColor(R.color.dialog_background))
    }

    init {
        // clipToOutline makes children clip to the background's rounded outline.
        background = panel
        clipToOutline = true
        // The default radius is 16 dp, so a density of 2 gives 32 px.
        setRadius((16 * resources.displayMetrics.density).toInt())
    }

    /** Corner radius in px. */
    fun setRadius(radius: Int) {
        panel.cornerRadius = radius.toFloat()
        // The outline is re-read from the background only after it is invalidated.
        invalidateOutline()
    }
}
