/*
 * Holds the data for a response (headers, status code and text, URL and a redirect flag) as an
 * immutable value with field-by-field equals, hashCode and toString.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class NativeResponseInit {
   public final ArrayList headers;
   public final int status;
   public final String statusText;
   public final String url;
   public final boolean redirected;

   public NativeResponseInit(ArrayList headers, int status, String statusText, String url, boolean redirected) {
      this.headers = headers;
      this.status = status;
      this.statusText = statusText;
      this.url = url;
      this.redirected = redirected;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof NativeResponseInit) {
            NativeResponseInit response = (NativeResponseInit)other;
            // statusText goes through Intrinsics.areEqual, so it may be null on either side;
            // headers and url are compared with equals called on this object's fields, which
            // therefore must be non-null.
            if (this.headers.equals(response.headers) && this.status == response.status && Intrinsics.areEqual(this.statusText, response.statusText) && this.url.equals(response.url) && this.redirected == response.redirected) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The headers hash times 31 seeds the chain; status, statusText and url are folded in by
      // helpers with multiplier 31, and then Boolean.hashCode adds 1231 for a redirected response
      // or 1237 otherwise.
      int result = this.headers.hashCode() * 31;
      int combined = HashCombiner.combine(HashCombiner.combine(StringJoin.hashStep(this.status, result, 31), 31, this.statusText), 31, this.url);
      return Boolean.hashCode(this.redirected) + combined;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("NativeResponseInit(headers=");
      builder.append(this.headers);
      builder.append(", status=");
      builder.append(this.status);
      builder.append(", statusText=");
      DpUtils.appendFields(builder, this.statusText, ", url=", this.url, ", redirected=");
      return builder.append(this.redirected).append(")").toString();
   }
}
