/*
 * Wraps a byte array as an Asn1Primitive. F compares by content, J writes the bytes through node.P
 * with tag value 26, and L sizes them through AbstractNode.E. K always returns false, and hashCode
 * and toString delegate to helpers over the same bytes.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class OctetStringValue extends Asn1Primitive {
   public final byte[] bytes;

   public OctetStringValue(byte[] bytes) {
      this.bytes = bytes;
   }

   public boolean F(Asn1Primitive other) {
      boolean result;
      if(!(other instanceof OctetStringValue)) {
         result = false;
      } else {
         OctetStringValue value = (OctetStringValue)other;
         result = Arrays.equals(this.bytes, value.bytes);
      }

      return result;
   }

   public void J(AbstractNode node, boolean withTag) throws IOException {
      node.P(26, withTag, this.bytes);
   }

   public boolean K() {
      return false;
   }

   public int L(boolean withTag) {
      return AbstractNode.E(this.bytes.length, withTag);
   }

   public int hashCode() {
      return ArrayUtils2.E(this.bytes);
   }

   public String toString() {
      return AlgorithmNames.a(this.bytes);
   }
}
