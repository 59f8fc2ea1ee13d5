package auth;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a 128-bit tag, on the platform's cipher.
 */
public final class AesGcmEngine {
    public final SecretKeySpec key;

    public AesGcmEngine(byte[] key) {
        this.key = new SecretKeySpec(key, "AES");
    }

    /** Decrypts the ciphertext with its tag at the end and checks it against the associated data. */
    public final byte[] decrypt(ByteBuffer ciphertext, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, nonce));
        if (associatedData != null) {
            cipher.updateAAD(associatedData);
        }
        // Consumes the buffer: its position ends at the limit.
        byte[] data = new byte[ciphertext.remaining()];
        ciphertext.get(data);
        // doFinal throws AEADBadTagException when the tag or associated data do not match; no
        // plaintext is returned then.
        return cipher.doFinal(data);
    }
}
