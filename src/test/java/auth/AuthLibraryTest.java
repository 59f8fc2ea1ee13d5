/*
 * Checks AesGcmDecrypter against the JDK's own AES/GCM. A message laid out as a 12-byte nonce
 * followed by ciphertext and 128-bit tag decrypts back to the plaintext with the same associated
 * data, and a too-short input fails with a set message. Also covers IdTokenResponse parsing a JSON
 * token reply and rejecting text that is not JSON.
 */
package auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AuthLibraryTest {
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    @Test
    public void decryptsJdkAesGcmCiphertextWithNonceInFront() throws Exception {
        byte[] nonce = "twelve bytes".getBytes(StandardCharsets.UTF_8);
        byte[] aad = "header".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, nonce));
        cipher.updateAAD(aad);
        byte[] sealed = cipher.doFinal("salam".getBytes(StandardCharsets.UTF_8));
        // doFinal already appends the 16-byte tag. The 5-byte "salam" therefore seals to 21 bytes,
        // and the message is 12 + 21 = 33 bytes.
        byte[] message = new byte[12 + sealed.length];
        System.arraycopy(nonce, 0, message, 0, 12);
        System.arraycopy(sealed, 0, message, 12, sealed.length);

        assertArrayEquals("salam".getBytes(StandardCharsets.UTF_8), new AesGcmDecrypter(KEY).decrypt(message, aad));
    }

    @Test
    public void rejectsCiphertextShorterThanNonceAndTag() {
        // 27 bytes is one below the 12-byte nonce plus 16-byte tag, which is 28.
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> new AesGcmDecrypter(KEY).decrypt(new byte[27], null));
        assertEquals("ciphertext too short", e.getMessage());
    }

    @Test
    public void parsesTokenResponse() throws Exception {
        IdTokenResponse response = new IdTokenResponse();
        response.parse("{\"idToken\":\"id-1\",\"refreshToken\":\"\",\"expiresIn\":3600,\"email\":\"a@b.c\"}");
        assertEquals("id-1", response.idToken);
        assertEquals(null, response.refreshToken);
        // expiresIn is held as a long, so the expected value is written 3600L.
        assertEquals(3600L, response.expiresIn);
    }

    @Test
    public void tokenResponseThatIsNotJsonFailsToParse() {
        assertThrows(ResponseParseException.class, () -> new IdTokenResponse().parse("not json"));
    }
}
