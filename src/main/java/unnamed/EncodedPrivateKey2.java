package unnamed;

import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

/**
 * Builds the PKCS#8 encoding from keyParams on first use and keeps it; equality and hashing both
 * go by these encoded bytes.
 */
public final class EncodedPrivateKey2 implements PrivateKey, Key {
   public transient PrivateKeyParams keyParams;
   public transient String algorithm;
   public transient byte[] encoded;
   public transient AlgorithmParams attributes;

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         return other instanceof EncodedPrivateKey2 ? Arrays.equals(this.getEncoded(), ((EncodedPrivateKey2)other).getEncoded()) : false;
      }
   }

   @Override
   public final String getAlgorithm() {
      return this.algorithm;
   }

   @Override
   public final byte[] getEncoded() {
      if (this.encoded == null) {
         AsymmetricKeyParams params = this.keyParams;
         AlgorithmParams attributes = this.attributes;
         byte[] empty = null;
         byte[] result;
         // Public parameters are never encoded: each call reports the error again and returns
         // null.
         if (!params.isPrivate) {
            ErrorReporter.report("public key found");
            return null;
         }

         try {
            result = PrivateKeyEncoder.toKeyInfo(params, attributes).encode();
         } catch (Exception e) {
            // An encoding failure leaves the key without an encoding.
            result = empty;
         }

         // A null result is not kept as a value, so the next call tries to encode again.
         this.encoded = result;
      }

      return ArrayUtils2.copy(this.encoded);
   }

   @Override
   public final String getFormat() {
      return "PKCS#8";
   }

   @Override
   public final int hashCode() {
      return ArrayUtils2.hash(this.getEncoded());
   }
}
