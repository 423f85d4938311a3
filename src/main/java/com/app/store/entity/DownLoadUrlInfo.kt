/*
 * Bundles an App with its download File list, an order and a language tag, parcelable for passing
 * in Intents or Bundles.
 */
package com.app.store.entity

import android.os.Parcelable
import com.aurora.gplayapi.data.models.App
import com.aurora.gplayapi.data.models.File
import kotlinx.parcelize.Parcelize

@Parcelize
data class DownLoadUrlInfo(
    val app: App,
    val files: List<File>,
    var order: Int = 0,
    val languageTag: String = ""
) : Parcelable
