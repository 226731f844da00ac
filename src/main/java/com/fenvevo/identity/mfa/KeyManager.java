/*
 * Creates, reads and deletes an EC signing key pair held in the Android key store under one fixed
 * alias, and keeps the backend's id for its public key in IdentityStorage. generateKeyPair writes
 * the pair under KEY_ALIAS, and getPublicKey reads its certificate back from a freshly loaded key
 * store. deleteKeys wipes every alias and then the stored key id. Each method loads its own
 * KeyStore instance; none is cached.
 */
package com.fenvevo.identity.mfa;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenvevo.android.logging.Log;
import com.fenvevo.identity.auth.data.storage.IdentityStorage;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import javax.inject.Inject;

/**
 * Keeps this device's MFA signing key pair (EC, P-256) in the device key store and the id the
 * backend gave its public key.
 */
public class KeyManager {
    /**
     * Both the provider name for key generation and the key store type that loadKeyStore opens.
     */
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "mfa_signing_key";

    private final IdentityStorage identityStorage;

    @Inject
    public KeyManager(IdentityStorage identityStorage) {
        this.identityStorage = identityStorage;
    }

    @Nullable
    public String getKeyId() {
        return identityStorage.getKeyId();
    }

    /**
     * Null forgets the key id.
     */
    public void setKeyId(@Nullable String keyId) {
        if (keyId == null) {
            identityStorage.clearKeyId();
        } else {
            identityStorage.setKeyId(keyId);
        }
    }

    /**
     * @return true when a new key pair is in the key store
     */
    public boolean generateKeyPair() {
        try {
            // Naming the key store provider makes the private key get created inside the key store
            // under KEY_ALIAS, not in app memory.
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEY_STORE);
            // The key is limited to signing with SHA-256 digests.
            generator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build());
            // The returned pair is dropped; getPublicKey reads the key back by alias.
            generator.generateKeyPair();
            return true;
        } catch (GeneralSecurityException e) {
            Log.w("Could not generate the MFA key pair: " + e);
            return false;
        }
    }

    @NonNull
    public ECPublicKey getPublicKey() throws CouldNotRetrieveKeyException {
        try {
            // getCertificate gives null when no entry has this alias, which ends in the cause-less
            // exception below.
            Certificate certificate = loadKeyStore().getCertificate(KEY_ALIAS);
            PublicKey key = certificate == null ? null : certificate.getPublicKey();
            // instanceof is also false for a null key, so a missing certificate and a non-EC key
            // end alike.
            if (key instanceof ECPublicKey) {
                return (ECPublicKey) key;
            }
            throw new CouldNotRetrieveKeyException(null);
        } catch (IOException | GeneralSecurityException e) {
            throw new CouldNotRetrieveKeyException(e);
        }
    }

    /**
     * Deletes every key in the key store and the key id, so the next registration starts anew.
     */
    public void deleteKeys() throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException {
        KeyStore keyStore = loadKeyStore();
        // Collections.list copies the aliases first, so deleting inside the loop does not change
        // what is iterated; every alias goes, not only KEY_ALIAS.
        for (String alias : Collections.list(keyStore.aliases())) {
            keyStore.deleteEntry(alias);
        }
        // Cleared only after all deletions succeed; an exception from deleteEntry leaves the key
        // id stored.
        setKeyId(null);
    }

    private static KeyStore loadKeyStore() throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        // load(null) opens the key store without a stream or password and must come before any
        // read.
        keyStore.load(null);
        return keyStore;
    }
}
