/*
 * Sets up what the tests share and takes it down again. That is a local Play server over a temp
 * catalogue directory, a system property carrying its URL for the gplayapi client, and a device
 * account whose AuthData is cached in CacheDataManager. server and catalogue are lateinit, so
 * start must run before addApp or any read of them; stop copes with a start that never ran.
 */
package com.app.store

import android.accounts.Account
import android.accounts.AccountManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import com.app.store.manager.CacheDataManager
import com.aurora.gplayapi.data.models.AuthData
import com.google.gson.Gson
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.Base64
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import playserver.PlayServer

/**
 * The shared test fixture for the stand-in Play server and a signed-in device account:
 * start() in @Before, stop() in @After.
 */
object TestPlay {
    /**
     * signIn stores the token under this type, so code asking AccountManager for a Play token must
     * use the same string.
     */
    const val TOKEN_TYPE = "oauth2:https://www.googleapis.com/auth/googleplay"

    lateinit var server: PlayServer
        private set
    lateinit var catalogue: File
        private set

    /**
     * Starts the server on a free loopback port over a fresh temp catalogue (a copy of
     * stubs/playserver/catalogue unless [sample] is false) and points HttpParam at it.
     */
    fun start(sample: Boolean = true): PlayServer {
        // A new directory on every start keeps apps added by one test out of the next.
        catalogue = Files.createTempDirectory("catalogue").toFile()
        if (sample) File("stubs/playserver/catalogue").copyRecursively(catalogue)
        server = PlayServer(catalogue).start()
        System.setProperty("gplayapi.server", server.url)
        return server
    }

    /** Adds (or replaces) an app in the catalogue, with its files' contents by name. */
    fun addApp(
        packageName: String,
        name: String,
        developer: String = "Developer",
        versionCode: Int = 1,
        free: Boolean = true,
        files: Map<String, ByteArray> = mapOf("base.apk" to "apk of $packageName".toByteArray()),
    ) {
        val dir = File(catalogue, packageName)
        // Deleting first makes a second call replace the app instead of mixing old and new files.
        dir.deleteRecursively()
        File(dir, "files").mkdirs()
        // versionName is derived from the code, so versionCode 3 is served as 3.0.
        val details = mapOf(
            "displayName" to name, "developerName" to developer, "versionCode" to versionCode,
            "versionName" to "$versionCode.0", "isFree" to free, "price" to if (free) "" else "$1.99",
        )
        File(dir, "details.json").writeText(Gson().toJson(details))
        files.forEach { (file, bytes) -> File(dir, "files/$file").writeBytes(bytes) }
    }

    /**
     * Makes [email] the device's only Google account with [token] for Play, signs the app's own
     * package with the certificate in its assets, and caches AuthData(email, token).
     */
    fun signIn(email: String = "user@gmail.com", token: String = "token"): AuthData {
        val app = RuntimeEnvironment.getApplication()
        val accounts = shadowOf(AccountManager.get(app))
        val account = Account(email, "com.google")
        accounts.removeAllAccounts()
        accounts.addAuthenticator("com.google")
        accounts.addAccount(account)
        AccountManager.get(app).setAuthToken(account, TOKEN_TYPE, token)

        val pem = app.assets.open("_.google.com").bufferedReader().readLines()
        // The asset is PEM: dropping the header and footer lines and decoding the joined Base64
        // body gives the DER certificate bytes.
        val der = Base64.getMimeDecoder().decode(pem.filterNot { it.startsWith("-----") }.joinToString(""))
        val signatures = arrayOf(Signature(der))
        // Both the older signatures field and signingInfo get the certificate, so either API
        // reports the same signer.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            this.signatures = signatures
            signingInfo = Shadow.newInstanceOf(SigningInfo::class.java).also { shadowOf(it).setSignatures(signatures) }
        }
        return AuthData(email, token).also { CacheDataManager.getInstance().authData = it }
    }

    fun stop() {
        // The isInitialized checks let stop run even when start failed or was never called.
        if (::server.isInitialized) server.stop()
        if (::catalogue.isInitialized) catalogue.deleteRecursively()
        System.clearProperty("gplayapi.server")
        CacheDataManager.getInstance().authData = null
    }
}

/**
 * Runs the main looper (20 ms of its clock at a time) until [condition] holds, while background
 * work such as downloads from the stand-in server goes on; fails after 10 s.
 */
fun waitFor(what: String, condition: () -> Boolean) {
    // The deadline is wall-clock time. Each round advances the looper's clock by 20 ms and sleeps
    // 20 ms so background threads can progress, so at most about 500 rounds fit in 10 s.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}
