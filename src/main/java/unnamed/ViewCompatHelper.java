/*
 * Static wrappers around newer Android view and input APIs.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

public abstract class ViewCompatHelper {

   /**
    * A LinkageError, such as one raised when the method is absent on the running platform, is
    * caught, and the call then does nothing.
    */
   public static void setFrameVelocity(NestedScrollView scrollView, float velocity) {
      try {
         scrollView.setFrameContentVelocity(velocity);
      } catch (LinkageError e) {
      }

   }

   public static void applyStylusHandwriting(EditorInfo editorInfo, boolean stylusHandwritingEnabled) {
      editorInfo.setStylusHandwritingEnabled(stylusHandwritingEnabled);
   }
}
