// Stand-in for the gplayapi fork (no registry serves it): an app's details as the stand-in Play
// server gives them. Every field has a default, so Gson can rebuild the cached list.
package com.aurora.gplayapi.data.models

import android.os.Parcelable
import com.aurora.gplayapi.Constants
import kotlinx.parcelize.Parcelize

@Parcelize
data class App(
    val packageName: String = "",
    val displayName: String = "",
    val versionCode: Int = 0,
    val versionName: String = "",
    val size: Long = 0,
    val offerType: Int = 1,
    val isFree: Boolean = true,
    val price: String = "",
    val containsAds: Boolean = false,
    val restriction: Constants.Restriction = Constants.Restriction.NOT_RESTRICTED,
    val developerName: String = "",
    val developerEmail: String = "",
    val developerAddress: String = "",
    val developerWebsite: String = "",
    val shortDescription: String = "",
    val description: String = "",
    val changes: String = "",
    val updatedOn: String = "",
    val installs: Long = 0,
    val downloadString: String = "",
    val labeledRating: String = "",
    val rating: Rating = Rating(),
    val contentRating: ContentRating = ContentRating(),
    val iconArtwork: Artwork = Artwork(),
    val screenshots: MutableList<Artwork> = mutableListOf(),
    val categories: MutableList<Category> = mutableListOf(),
    val permissions: MutableList<String> = mutableListOf(),
    val relatedLinks: MutableMap<String, String> = mutableMapOf(),
    val fileList: MutableList<File> = mutableListOf(),
) : Parcelable
