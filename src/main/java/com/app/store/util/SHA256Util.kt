/*
 * Hashes a file by streaming it through SHA-256 in 8 KB chunks, so a large file is never held in
 * memory whole.
 */
package com.app.store.util

import java.io.File
import java.security.MessageDigest

object SHA256Util {

    /**
     * SHA-256 of the file's bytes as lowercase hex.
     */
    fun calculateSHA256(path: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        File(path).inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        // Each byte becomes two hex digits, so the result is always 64 characters long.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
