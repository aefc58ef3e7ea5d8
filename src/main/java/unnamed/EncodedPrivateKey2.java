/*
 * Wraps ML-DSA private key parameters as a java.security private key whose encoding is a PKCS#8
 * PrivateKeyInfo, built by Bouncy Castle's PrivateKeyInfoFactory from keyParams and the optional
 * attributes. The encoding is produced on the first getEncoded call, cached in encoded, and every
 * caller receives a copy. equals and hashCode both go through getEncoded, so keys compare equal
 * exactly when their encoded bytes match, and the first comparison may trigger the encoding.
 */
package unnamed;

import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.mldsa.MLDSAPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

public final class EncodedPrivateKey2 implements PrivateKey, Key {
   /**
    * Read only while encoded is still null, and its isPrivate result decides whether encoding is
    * attempted.
    */
   public transient MLDSAPrivateKeyParameters keyParams;
   public transient String algorithm;
   public transient byte[] encoded;
   public transient ASN1Set attributes;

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
         AsymmetricKeyParameter params = this.keyParams;
         ASN1Set attributes = this.attributes;
         byte[] empty = null;
         byte[] result;
         // Public parameters are never encoded: each call throws IllegalArgumentException again.
         if (!params.isPrivate()) {
            ErrorReporter.fail("public key found");
            return null;
         }

         try {
            result = PrivateKeyInfoFactory.createPrivateKeyInfo(params, attributes).getEncoded();
         } catch (Exception e) {
            // An encoding failure leaves the key without an encoding.
            result = empty;
         }

         // A null result leaves the cache empty, so the next call tries the encoding again.
         this.encoded = result;
      }

      return org.bouncycastle.util.Arrays.clone(this.encoded);
   }

   @Override
   public final String getFormat() {
      return "PKCS#8";
   }

   @Override
   public final int hashCode() {
      return org.bouncycastle.util.Arrays.hashCode(this.getEncoded());
   }
}
