/*
 * Reads the signing certificates of any installed package from PackageManager and turns each into
 * a SHA-256 fingerprint string. From Android P it uses the signing-info API, which can report key
 * rotation; before that it uses the older signatures field.
 */
package com.app.store.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import java.security.MessageDigest

object CertUtil {

    /**
     * SHA-256 of each signing certificate of the package, Base64 (URL-safe, unpadded). With a
     * rotated key the history is listed oldest first, so the current certificate is last.
     */
    @Suppress("DEPRECATION")
    fun getEncodedCertificateHashes(context: Context, packageName: String): List<String> {
        val signatures: Array<Signature> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signingInfo = context.packageManager
                .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                ?: return emptyList()
            // A package with several signers reports all of its current signers and no rotation
            // history. A single signer reports its full rotation history instead.
            if (signingInfo.hasMultipleSigners()) signingInfo.apkContentsSigners
            else signingInfo.signingCertificateHistory
        } else {
            // Before P, only the current signers are returned and there is no history.
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        } ?: return emptyList()
        return signatures.map {
            val hash = MessageDigest.getInstance("SHA-256").digest(it.generateX509Certificate().encoded)
            // A 32-byte digest encodes to 43 characters, because URL-safe Base64 without padding
            // uses no '=' signs. NO_WRAP keeps the result on one line.
            Base64.encodeToString(hash, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
    }
}
