/*
 * Gives callers and button callbacks access to the shown dialog's buttons and panel, and a way to
 * close it.
 */
package com.zallezo.component.dialog

import android.app.Dialog
import com.zallezo.component.button.ZallezoButton
import com.zallezo.component.dialog.button.WhichButton

/**
 * Handle on a shown kit dialog, returned by [ZallezoDialogCreate.applyData] and passed to the
 * button callbacks.
 */
class ZallezoDialogAction internal constructor(
    private val dialog: Dialog,
    private val layout: ZallezoDialogLayout,
    private val positive: ZallezoButton,
    private val negative: ZallezoButton
) {
    /**
     * The when is exhaustive, so a new WhichButton value forces a case here.
     */
    fun getActionButton(which: WhichButton): ZallezoButton = when (which) {
        WhichButton.POSITIVE -> positive
        WhichButton.NEGATIVE -> negative
    }

    fun getDialogLayout(): ZallezoDialogLayout = layout

    fun isShowing(): Boolean = dialog.isShowing

    /**
     * Button clicks never close the dialog themselves, so a callback must call this.
     */
    fun dismiss() {
        dialog.dismiss()
    }
}
