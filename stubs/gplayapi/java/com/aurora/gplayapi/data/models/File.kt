// Stand-in for the gplayapi fork (no registry serves it): one file of an app version, as the
// stand-in Play server lists it (size and SHA-256 computed from the file it serves).
package com.aurora.gplayapi.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class File(
    val name: String = "",
    val url: String = "",
    val size: Long = 0,
    val sha256: String = "",
) : Parcelable
