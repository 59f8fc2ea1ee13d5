package dynamite;

import java.security.GeneralSecurityException;

import auth.CipherProvider;

/**
 * Holds one value per thread; the int type picks whether that value is a zero counter or a cipher.
 */
public final class CipherLocal extends ThreadLocal {
   public final int type;

   public CipherLocal(int type) {
      this.type = type;
   }

   // Type 0 starts each thread at zero; every other type gives each thread its own AES/CTR cipher.
   @Override
   public final Object initialValue() {
      switch(this.type) {
      case 0:
         return 0L;
      default:
         try {
            return CipherProvider.DEFAULT.getCipher("AES/CTR/NoPadding");
         } catch (GeneralSecurityException e) {
            // A provider without the transformation is a setup fault, so it fails fast unchecked.
            throw new IllegalStateException(e);
         }
      }
   }
}
