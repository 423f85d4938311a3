// Stand-in for the gplayapi fork (no registry serves it): the restriction values the app checks.
package com.aurora.gplayapi

object Constants {
    enum class Restriction {
        NOT_RESTRICTED,
        GENERIC,
        UNKNOWN,
        DEVICE,
        COUNTRY,
    }
}
