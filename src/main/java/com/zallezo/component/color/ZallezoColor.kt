package com.zallezo.component.color

import android.view.View
import com.zallezo.component.R

/** The kit's primary text colour for the view's current configuration (day or night). */
fun View.getPrimary(): Int = context.getColor(R.color.zallezo_text_primary)

/** The primary text colour at 60 % opacity, for secondary text. */
fun View.getPrimary60(): Int = context.getColor(R.color.zallezo_text_primary_60)
