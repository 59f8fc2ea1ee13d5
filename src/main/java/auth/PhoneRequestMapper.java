/*
 * Builds a PhoneCredentialRequest from a credential's session info and SMS code.
 */
package auth;

public final class PhoneRequestMapper {
    public static PhoneCredentialRequest fromCredential(w4.t_2 credential) {
        return new PhoneCredentialRequest(credential.sessionInfo, credential.smsCode);
    }
}
