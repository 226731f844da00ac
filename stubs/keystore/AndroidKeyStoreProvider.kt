// Stand-in for the device's "AndroidKeyStore" security provider (the platform installs it on a device; Robolectric has none).
package keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps key pairs in memory under their alias: "KeyPairGenerator.EC" makes them from a
 * [KeyGenParameterSpec], "KeyStore.AndroidKeyStore" reads and deletes them. Each key pair's
 * public key is handed out as the public key of a certificate, as on a device.
 */
class AndroidKeyStoreProvider : Provider(NAME, "1.0", "In-memory device key store") {
    private val keyPairs = ConcurrentHashMap<String, KeyPair>()

    init {
        putService(object : Service(this, "KeyStore", NAME, MemoryKeyStore::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = MemoryKeyStore(keyPairs)
        })
        putService(object : Service(this, "KeyPairGenerator", "EC", Generator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Generator(keyPairs)
        })
    }

    private class Generator(private val keys: MutableMap<String, KeyPair>) : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("KeyGenParameterSpec required")
        }

        override fun initialize(keysize: Int, random: SecureRandom?) =
            throw InvalidParameterException("KeyGenParameterSpec required")

        /**
         * Only the alias and curve of the spec are used; key purposes and user-authentication
         * rules, which the device enforces, are ignored here.
         */
        override fun generateKeyPair(): KeyPair {
            val spec = checkNotNull(spec) { "not initialized" }
            // The JVM's own EC generator (the first provider of one other than this).
            val generator = KeyPairGenerator.getInstance("EC", Security.getProviders("KeyPairGenerator.EC").first { it.name != NAME })
            generator.initialize(spec.algorithmParameterSpec)
            return generator.generateKeyPair().also { keys[spec.keystoreAlias] = it }
        }
    }

    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey() = key
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) = throw UnsupportedOperationException()
        override fun verify(key: PublicKey?, sigProvider: String?) = throw UnsupportedOperationException()
        override fun toString() = "KeyCertificate($key)"
    }

    private class MemoryKeyStore(private val keys: MutableMap<String, KeyPair>) : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
        /**
         * Returns the software private key with its encoded bytes, unlike the device, whose
         * private keys never expose key material.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]?.private
        override fun engineGetCertificate(alias: String): Certificate? = keys[alias]?.let { KeyCertificate(it.public) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            engineGetCertificate(alias)?.let { arrayOf(it) }
        /**
         * Always null here, unlike the device, which records each entry's creation date.
         */
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Imports throw here, while the device key store accepts key entries given with a
         * KeyProtection.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            keys.entries.firstOrNull { it.value.public == cert.publicKey }?.key
    }

    companion object {
        const val NAME = "AndroidKeyStore"
    }
}
