// Stand-in for the gplayapi fork (no registry serves it): one image of an app.
package com.aurora.gplayapi.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Artwork(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0,
) : Parcelable
