/*
 * Selects which dialog button ZallezoDialogAction.getActionButton should return.
 */
package com.zallezo.component.dialog.button

/** The dialog's action buttons: POSITIVE is the filled (real) one, NEGATIVE the ghost one. */
enum class WhichButton {
    POSITIVE,
    NEGATIVE
}
