// Stand-in for the gplayapi fork's HTTP client (no registry serves it): one GET to the stand-in
// Play server with the account's bearer token and the locale, answering the body or throwing.
package com.aurora.gplayapi.network

import com.aurora.gplayapi.data.models.AuthData
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale

internal object PlayRequest {
    fun get(authData: AuthData, locale: Locale, path: String, query: Map<String, Any>): String {
        val params = query.entries.joinToString("&") { (key, value) ->
            key + "=" + URLEncoder.encode(value.toString(), "UTF-8")
        }
        val connection = URL("${HttpParam.server.trimEnd('/')}/$path?$params").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 20_000
            connection.setRequestProperty("Authorization", "Bearer ${authData.authToken}")
            connection.setRequestProperty("Accept-Language", locale.toLanguageTag())
            val code = connection.responseCode
            if (code != HttpURLConnection.HTTP_OK) {
                throw IOException("$path ${query.values.firstOrNull()}: HTTP $code")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
