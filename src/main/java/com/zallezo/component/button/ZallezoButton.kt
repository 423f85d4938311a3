/*
 * AppCompat button whose own outline provider rounds its corners on every draw.
 */
package com.zallezo.component.button

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatButton

/**
 * The kit's text button. Its outline is a rounded rectangle of [cornerRadius] that clips the
 * background, so any background (and any tint on it) takes the corners.
 */
class ZallezoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** Corner radius in px. */
    var cornerRadius: Int = 0
        set(value) {
            field = value
            // This makes getOutline run again with the new radius.
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is rebuilt from the current size on each query. A radius of 0 gives
                // square corners.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
            }
        }
        // Without this, the outline would only shape the shadow and would not clip the drawing.
        clipToOutline = true
    }
}
