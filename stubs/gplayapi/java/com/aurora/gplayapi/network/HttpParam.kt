// Stand-in for the gplayapi fork's network settings (no registry serves it): the certificate the
// app loads at start, and the address of the stand-in Play server the helpers talk to.
package com.aurora.gplayapi.network

object HttpParam {
    /** The PEM text BaseApplication reads from its assets; the stand-in server speaks plain HTTP. */
    var certificateContent: String = ""

    /** The stand-in Play server: JVM system property "gplayapi.server", else this machine's port 8080. */
    val server: String
        get() = System.getProperty("gplayapi.server") ?: "http://localhost:8080"
}
