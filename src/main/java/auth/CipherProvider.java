package auth;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Hands out ciphers by transformation name from the platform's security providers.
 */
public final class CipherProvider {
    public static final CipherProvider DEFAULT = new CipherProvider();

    /**
     * Each call returns a Cipher from Cipher.getInstance. An unknown transformation throws.
     */
    public final Cipher getCipher(String transformation) throws GeneralSecurityException {
        return Cipher.getInstance(transformation);
    }
}
