// Stand-in for the gplayapi fork's purchase helper (no registry serves it): asks the stand-in Play
// server for the files of one app version. The server answers unpaid, so a paid app has none.
package com.aurora.gplayapi.helpers

import com.aurora.gplayapi.data.models.AuthData
import com.aurora.gplayapi.data.models.File
import com.aurora.gplayapi.network.PlayRequest
import com.google.gson.Gson
import java.util.Locale

class PurchaseHelper(private val authData: AuthData) {

    /** The files to download (name, size, SHA-256, URL); throws when the server fails. */
    fun purchase(
        isUpdate: Boolean,
        packageName: String,
        versionCode: Int,
        offerType: Int,
        certificateHash: String,
    ): List<File> {
        val query = mapOf(
            "doc" to packageName,
            "vc" to versionCode,
            "ot" to offerType,
            "update" to isUpdate,
            "cert" to certificateHash,
        )
        val body = PlayRequest.get(authData, Locale.getDefault(), "purchase", query)
        return Gson().fromJson(body, Array<File>::class.java).toList()
    }
}
