// Stand-in for the gplayapi fork (no registry serves it): an app's star rating and review count.
package com.aurora.gplayapi.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rating(
    val average: Float = 0f,
    val abbreviatedLabel: String = "",
) : Parcelable
