/*
 * Pixel and measure-spec helpers for views: dimensions resolve to whole pixels, and sizes pass
 * through only from EXACTLY specs.
 */
package com.zallezo.zui_common.ktx

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes

/**
 * A dimension resource in whole pixels.
 */
fun getDimen(context: Context, @DimenRes id: Int): Int {
    return context.resources.getDimensionPixelSize(id)
}

/**
 * The size an EXACTLY spec asks for, otherwise [default].
 */
fun sizeWhenExactly(measureSpec: Int, default: Int): Int {
    // AT_MOST and UNSPECIFIED both give the default, so an AT_MOST bound from the parent is not
    // applied.
    return if (View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.EXACTLY) {
        View.MeasureSpec.getSize(measureSpec)
    } else {
        default
    }
}

/**
 * An EXACTLY spec for [size].
 */
fun measureSpecBySize(size: Int): Int {
    return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
