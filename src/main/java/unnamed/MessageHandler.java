/*
 * Handles messages on its looper by code. Code 2 acts on the pending result carried in obj. Code 1
 * unpacks a pair and calls ErrorHandler.fail when the pair's first element is set. Any other code
 * is reported through Log.wtf and ignored.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class MessageHandler extends BaseHandler {
   @Override
   public final void handleMessage(Message message) {
      int what = message.what;
      if (what != 1) {
         if (what != 2) {
            // The builder is pre-sized to the code's digit count plus 34, the length of the fixed
            // prefix. Example: code 7 gives a capacity of 35. The new Exception supplies a stack
            // trace for the report.
            int length = String.valueOf(what).length();
            Log.wtf("BasePendingResult", DpUtils.buildMessage(what, "Don't know how to handle message: ", new StringBuilder(length + 34)), new Exception());
            return;
         }

         ((BasePendingResult)message.obj).p1(Status.h);
         return;
      }

      Pair pair = (Pair)message.obj;
      if (pair.first != null) {
         ErrorHandler.fail();
         return;
      }

      DeliveredResult result = (DeliveredResult)pair.second;
      try {
         throw null;
      } catch (RuntimeException e) {
         PendingResultFlag flag = BasePendingResult.p;
         throw e;
      }
   }

   public MessageHandler(Looper looper, int kind) {
      super(looper, kind);
   }
}
