/*
 * Parses the signature's bytes as an X.509 certificate so that certificate fields can be read from
 * a package signature.
 */
package com.app.store.util

import android.content.pm.Signature
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

fun Signature.generateX509Certificate(): X509Certificate {
    val certificateFactory = CertificateFactory.getInstance("X509")
    val inputStream: InputStream = ByteArrayInputStream(toByteArray())
    // Bytes that do not parse throw CertificateException, and a certificate that is not X.509
    // fails the cast.
    return certificateFactory.generateCertificate(inputStream) as X509Certificate
}
