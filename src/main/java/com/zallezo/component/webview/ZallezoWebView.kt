/*
 * Makes WebView's protected computeVerticalScrollRange public without changing it, so code outside
 * the view can read the content's scrollable height in pixels.
 */
package com.zallezo.component.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView whose content height (vertical scroll range) can be read from outside.
 */
class ZallezoWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {
    public override fun computeVerticalScrollRange(): Int = super.computeVerticalScrollRange()
}
