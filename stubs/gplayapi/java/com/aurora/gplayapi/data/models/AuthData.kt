// Stand-in for the gplayapi fork (no registry serves it): who is signed in, with the bearer token
// the helpers send and the device properties chosen at sign-in.
package com.aurora.gplayapi.data.models

import java.util.Properties

data class AuthData(
    val email: String,
    val authToken: String,
    val deviceProperties: Properties = Properties(),
)
