/*
 * Decrypts input laid out as a 12-byte nonce followed by the body and tag, passing both parts and
 * the associated data to one AesGcmEngine made from the key.
 */
package auth;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class AesGcmDecrypter implements AeadCipher {

    public final AesGcmEngine cipher;

    public AesGcmDecrypter(byte[] key) {
        this.cipher = new AesGcmEngine(key);
    }

    @Override // auth.AeadCipher
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // 12-byte nonce followed by at least a 16-byte tag
        if (ciphertext.length < 28) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        // Wraps bytes 12 onward without copying but copies the nonce out; a 40-byte input gives a
        // 12-byte nonce and a 28-byte body.
        return this.cipher.decrypt(ByteBuffer.wrap(ciphertext, 12, ciphertext.length - 12), Arrays.copyOf(ciphertext, 12), associatedData);
    }

    @Override // auth.AeadCipher
    public final byte[] encrypt(final byte[] plaintext, final byte[] associatedData) {
        throw null;
    }
}
