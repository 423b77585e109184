/*
 * Holds the client certificate (PKCS#12) that the WebView presents when the PWA's server asks for
 * one. Kept in memory only; DorvaLio.clearClientCertificate and cleanup set both fields to null.
 */
package core

import android.util.Log
import java.io.InputStream
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate

class ClientCertificateManager {
    @Volatile var privateKey: PrivateKey? = null
    @Volatile var certificateChain: Array<X509Certificate>? = null

    /** Reads the first key entry of the PKCS#12 stream; false when the stream or password is wrong. */
    fun install(inputStream: InputStream, password: String): Boolean {
        return try {
            val keyStore = KeyStore.getInstance("PKCS12")
            inputStream.use { keyStore.load(it, password.toCharArray()) }
            val alias = keyStore.aliases().toList().firstOrNull { keyStore.isKeyEntry(it) } ?: return false
            privateKey = keyStore.getKey(alias, password.toCharArray()) as? PrivateKey ?: return false
            certificateChain = keyStore.getCertificateChain(alias)?.map { it as X509Certificate }?.toTypedArray()
            Log.d("ClientCertificateManager", "Client certificate installed")
            true
        } catch (e: Exception) {
            Log.e("ClientCertificateManager", "Client certificate not installed", e)
            false
        }
    }
}
