// Stand-in for the gplayapi fork (no registry serves it): an app's age rating.
package com.aurora.gplayapi.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentRating(
    val title: String = "",
) : Parcelable
