/*
 * A builder that collects the title, content, button texts and click handlers, then builds and
 * shows a dialog from them in applyData. The setters only store values, so they must all be called
 * before applyData. Each applyData call inflates and shows a new dialog. Every button callback
 * receives the ZallezoDialogAction that applyData also returns.
 */
package com.zallezo.component.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import com.zallezo.component.R
import com.zallezo.component.button.ZallezoButton
import com.zallezo.component.dialog.common.DialogParam

/**
 * Builds a kit dialog: title, content, a filled (real) positive button and a ghost negative
 * button. [applyData] creates and shows it.
 */
class ZallezoDialogCreate(private val context: Context) {

    /**
     * The width stays WRAP_CONTENT unless smallSize is called.
     */
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var param = DialogParam()
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    /**
     * 0 means no text, and bindButton then hides the button.
     */
    @StringRes
    private var realText = 0
    private var realClick: ((ZallezoDialogAction) -> Unit)? = null
    @StringRes
    private var ghostText = 0
    private var ghostClick: ((ZallezoDialogAction) -> Unit)? = null

    /** The small dialog: a fixed width, never wider than the screen. */
    fun smallSize() {
        // For example, a 960 px dimen on a 720 px wide screen gives 720.
        width = minOf(
            context.resources.getDimensionPixelSize(R.dimen.zallezo_dialog_small_width),
            context.resources.displayMetrics.widthPixels
        )
    }

    fun dialogParam(param: DialogParam) {
        this.param = param
    }

    fun title(title: CharSequence) {
        this.title = title
    }

    fun content(content: CharSequence) {
        this.content = content
    }

    fun realButton(@StringRes text: Int, click: (ZallezoDialogAction) -> Unit) {
        realText = text
        realClick = click
    }

    fun ghostButton(@StringRes text: Int, click: (ZallezoDialogAction) -> Unit) {
        ghostText = text
        ghostClick = click
    }

    /**
     * Creates and shows the dialog. A button that was not given text stays hidden.
     */
    fun applyData(): ZallezoDialogAction {
        // With a null root the panel's XML layout params are dropped. The window size is set after
        // show instead.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.zallezo_dialog, null) as ZallezoDialogLayout
        val positive = layout.findViewById<ZallezoButton>(R.id.zallezo_dialog_real)
        val negative = layout.findViewById<ZallezoButton>(R.id.zallezo_dialog_ghost)
        layout.findViewById<TextView>(R.id.dialog_title).text = title
        layout.findViewById<TextView>(R.id.dialog_content).text = content

        val dialog = Dialog(context)
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The action is created before binding so each click handler can receive it.
        val action = ZallezoDialogAction(dialog, layout, positive, negative)
        bindButton(positive, realText, realClick, action)
        bindButton(negative, ghostText, ghostClick, action)

        dialog.setContentView(layout)
        dialog.setCanceledOnTouchOutside(param.outSideTouchable)
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (!param.dialogDimEnable) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        dialog.show()
        // The size is applied after show(), once the window has its decor.
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return action
    }

    private fun bindButton(
        button: ZallezoButton,
        @StringRes text: Int,
        click: ((ZallezoDialogAction) -> Unit)?,
        action: ZallezoDialogAction
    ) {
        // A button with text but no handler is still shown, and clicking it does nothing.
        if (text == 0) {
            button.visibility = View.GONE
            return
        }
        button.setText(text)
        button.setOnClickListener { click?.invoke(action) }
    }
}
