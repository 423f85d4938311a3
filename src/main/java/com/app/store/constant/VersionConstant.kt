/*
 * Checks whether the device runs Android R or a newer release.
 */
package com.app.store.constant

import android.os.Build

fun isRAndAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
