// Stand-in for the gplayapi fork (no registry serves it): a category an app is listed under.
package com.aurora.gplayapi.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    val title: String = "",
) : Parcelable
