package com.zallezo.component.dialog.common

/**
 * Window behaviour of a kit dialog: whether the screen behind it is dimmed, and whether a touch
 * outside the dialog closes it.
 */
data class DialogParam(
    val dialogDimEnable: Boolean = true,
    val outSideTouchable: Boolean = true
)
