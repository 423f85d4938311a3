// Stand-in for the gplayapi fork's sign-in helper (no registry serves it): the real one trades the
// account's token for a Play session; the stand-in server takes bearer tokens as given, so the
// account, its token and the chosen device properties make the AuthData directly.
package com.aurora.gplayapi.helpers

import com.aurora.gplayapi.data.models.AuthData
import java.util.Properties

object AuthHelper {
    fun build(email: String, token: String, properties: Properties): AuthData =
        AuthData(email, token, properties)
}
