// Stand-in for the gplayapi fork's details helper (no registry serves it): asks the stand-in Play
// server for one app's details, in the given locale, as the signed-in account.
package com.aurora.gplayapi.helpers

import com.aurora.gplayapi.data.models.App
import com.aurora.gplayapi.data.models.AuthData
import com.aurora.gplayapi.network.PlayRequest
import com.google.gson.Gson
import java.util.Locale

class AppDetailsHelper(private val authData: AuthData, private val locale: Locale) {

    /** The package's details; throws when the server fails or does not list the package. */
    fun getAppByPackageName(packageName: String): App {
        val body = PlayRequest.get(authData, locale, "details", mapOf("doc" to packageName))
        return Gson().fromJson(body, App::class.java)
    }
}
